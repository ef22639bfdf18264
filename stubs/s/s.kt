// Stand-in for the DivKit SDK: its view cache.
package s

class b_2
