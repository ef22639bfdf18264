// Stand-in for FlutterFire Crashlytics' Dart error.
package io.flutter.plugins.firebase.crashlytics

class FlutterError(message: String) : Exception(message)
