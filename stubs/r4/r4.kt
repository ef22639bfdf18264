// Stand-in for the Vungle SDK: a load callback.
package r4

class j_2
