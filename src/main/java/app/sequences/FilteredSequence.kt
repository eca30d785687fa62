package app.sequences

import kotlin.sequences.Sequence

/**
 * A sequence over [sequence] paired with the fixed [FilterPredicate]; iteration is done by [SequenceIterator].
 */
class FilteredSequence(
    sequence: SourceSequence,
) : Sequence<String> {

    /**
     * Kept as the general Sequence type so only its iteration is used, not other members of
     * SourceSequence.
     */
    val sequence: Sequence<String> = sequence

    val predicate: (String) -> Boolean = FilterPredicate

    /**
     * Each call builds a new iterator over this instance.
     */
    override fun iterator(): Iterator<String> = SequenceIterator(this)
}
