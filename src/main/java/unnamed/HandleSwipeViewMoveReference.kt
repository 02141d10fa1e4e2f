/*
 * Bound reference to SwipeItemView.handleSwipeViewMove that carries its name, owner and signature
 * and fades the receiver's views as a swipe moves.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HandleSwipeViewMoveReference(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), kotlin.jvm.functions.Function2<Float, Int, kotlin.Unit> {
    override val name: String
        get() = "handleSwipeViewMove"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SwipeItemView::class.java)

    override fun getSignature(): String = "handleSwipeViewMove(FI)V"

    override fun invoke(p1: Float, p2: Int): kotlin.Unit {
        val view = receiver as SwipeItemView
        // Alpha falls linearly with the offset: for p1 = 100 and p2 = 100 it is 1 - 100/400 =
        // 0.75, and it reaches 0 at |p1| = 4·p2.
        val alpha =
            1 - kotlin.math.abs(p1) * (1f / p2 / 4)
        view.fadingView.alpha = alpha
        view.secondaryFadingView?.alpha = alpha
        return kotlin.Unit
    }
}
