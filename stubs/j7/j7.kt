// Stand-in for FlutterFire Crashlytics' plug-in.
package j7

class c_2
