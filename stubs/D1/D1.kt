// Stand-in for the Google Data Transport runtime's backend registry.
package D1

class e_2
