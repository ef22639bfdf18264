// Stand-in for the DivKit SDK: its visibility listener.
package P

class i_2
