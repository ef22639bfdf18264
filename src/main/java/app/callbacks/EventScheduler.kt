package app.callbacks

import java.util.concurrent.Executor

/** Schedules events: the store persists each one, then the work scheduler sends it. */
class EventScheduler(
    val executor: Executor,
    val backendRegistry: D1.e_2,
    val workScheduler: I1.o_2,
    val eventStore: J1.d_2,
    val guard: K1.b_2
)
