// Stand-in for the DivKit SDK: its tracker.
package Z4

class c_2
