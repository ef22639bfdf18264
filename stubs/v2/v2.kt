// Stand-in for Firebase: an app.
package v2

class f_2
