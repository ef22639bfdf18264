// Stand-in for FlutterFire Crashlytics: the map that answers Dart.
package g7

class b_2 : HashMap<Any?, Any?>()
