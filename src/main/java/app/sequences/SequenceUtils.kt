package app.sequences

/**
 * Returns a [List] containing all elements of the original sequence.
 */
fun Sequence<String>.toList(): List<String>
{
    val destination = ArrayList<String>()
    forEach { destination.add(it) }
    // Zero and one elements give read-only lists; larger results return the mutable ArrayList
    // itself.
    return when (destination.size) {
        0 -> emptyList()
        1 -> listOf(destination[0])
        else -> destination
    }
}
