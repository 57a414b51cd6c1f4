package it.ramp.create_quarry.content.quarry;

/**
 * Outcome of processing one quarry position in {@link OreScanner}.
 */
public enum ProcessResult {
    /** Position holds no extractable ore — skip silently; cursor advances. */
    SKIPPED_EMPTY,
    /** Position has a block but the filter rejects it — skip silently. */
    SKIPPED_FILTERED,
    /** The item output blocked the extraction — scan must pause. */
    WAITING_ITEM,
    /** The fluid output blocked the collection — scan must pause. */
    WAITING_FLUID,
    /** Block was extracted; cursor advances. */
    EXTRACTED
}
