package mg

/** An action that the player runs when playback completes (CompletionListener, mode 0). */
class a_2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
