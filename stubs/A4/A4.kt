// Stand-in for the DivKit SDK: its logger and action handler.
package A4

class h {
    class a
}

class i_2
