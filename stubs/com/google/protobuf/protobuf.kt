// Stand-in for Protocol Buffers: a byte string and a message.
package com.google.protobuf

class k_2

class B_2
