/*
 * Both view kinds share BindableView, so one binding path accepts either.
 */
package widgets

/** A view that a decoder can bind. */
interface BindableView

interface BlockView : BindableView

interface HolderView : BindableView
