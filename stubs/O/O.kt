// Stand-in for the Vungle SDK: a platform callback.
package O

class a_2
