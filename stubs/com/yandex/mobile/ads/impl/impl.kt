// Stand-in for the Yandex Mobile Ads SDK's internals: each call is logged with its values.
package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.Log

private fun log(call: String, vararg values: Any?) = Log.i("StandIn", "$call ${values.joinToString(" ")}")

class lq0 {
    companion object {
        fun b(target: lq0, first: f52, second: a52) = log("lq0.b", target, first, second)
    }
}

class rt0 {
    companion object {
        fun c(target: rt0, context: Context, second: cp) = log("rt0.c", target, context, second)
    }
}

class t90 {
    companion object {
        fun b(target: t90, first: bp, second: u90) = log("t90.b", target, first, second)
    }
}

class bl0 {
    interface a_2 {
        fun invoke(arg: Any?)
    }
}

class ua {
    class a_2
}

class zu {
    companion object {
        fun i0(first: ua.a_2, second: fl0, third: hp0, target: ua) = log("zu.i0", first, second, third, target)

        fun z(first: ua.a_2, second: f60, third: pu, target: ua) = log("zu.z", first, second, third, target)
    }
}

class ad1 {
    companion object {
        fun f(first: s5_2, target: ad1) = log("ad1.f", first, target)
    }
}

class il1 {
    class a_2

    companion object {
        fun k(target: il1, second: a_2) = log("il1.k", target, second)
    }
}

class k32 {
    class a_2 {
        companion object {
            fun i(target: a_2, second: lu) = log("k32.a_2.i", target, second)
        }
    }
}

class oe {
    class a_2 {
        companion object {
            fun j(target: a_2, second: lu) = log("oe.a_2.j", target, second)
        }
    }
}

class pj {
    companion object {
        fun e(target: pj, second: z5_2) = log("pj.e", target, second)
    }
}

class rg {
    companion object {
        fun b(target: rg, second: m3_2) = log("rg.b", target, second)
    }
}

class ty0 {
    companion object {
        fun c(target: ty0, second: ArrayList<*>) = log("ty0.c", target, second)
    }
}

class ug {
    companion object {
        fun b(target: ug, second: z5_2) = log("ug.b", target, second)
    }
}

class vb {
    companion object {
        fun b(target: vb, second: ub) = log("vb.b", target, second)
    }
}

class vf0 {
    companion object {
        fun b(first: HashSet<*>, second: mh0) = log("vf0.b", first, second)
    }
}

class wc1 {
    companion object {
        fun f(first: s5_2, target: wc1) = log("wc1.f", first, target)
    }
}

class xc1 {
    companion object {
        fun b(target: xc1, second: dj0) = log("xc1.b", target, second)
    }
}

class a52
class bp
class cp
class f52
class u90
class fl0
class hp0
class f60
class pu
class s5_2
class lu
class z5_2
class m3_2
class ub
class mh0
class dj0
