/*
 * Turns paging events into range calls on holder.callback (a, c and d) and keeps holder.position
 * on the same item across refreshes. presentEvent branches on the event type. The four load and
 * drop events compute their ranges from placeholder and item counts alone. A Refresh between two
 * non-empty lists first computes a PaddedDiffResult with holder.diffContext as coroutine context.
 * It then reports ranges by one of two paths chosen by hasOverlap, and finally remaps
 * holder.position and passes it to updateScrollPosition.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Forwards paging events to [ListHolder.callback] as insert, remove and change notifications.
 * A refresh is diffed on [ListHolder.diffContext] before it is dispatched.
 */
class ListDiffDispatcher(
    @JvmField val holder: ListHolder<Any>,
    context: CoroutineContext,
) : PagingPresenter<Any>(2, context) {

    override suspend fun presentEvent(event: PagingEvent<Any>): Unit {
        return when (event) {
            is PagingEvent.Refresh -> {
                val aList = event.newList
                val bList = event.previousList

                when {
                    // Checking bList first means two empty lists produce no calls. Each early
                    // return also skips the position remapping and updateScrollPosition at the
                    // end.
                    bList.size() == 0 -> {
                        // old list was empty, so all new items are inserted
                        val count = aList.size()
                        if (count > 0) {
                            holder.callback.c(0, count)
                        }
                        return
                    }

                    aList.size() == 0 -> {
                        // new list is empty, so all old items are removed
                        val count = bList.size()
                        if (count > 0) {
                            holder.callback.d(0, count)
                        }
                        return
                    }
                }

                // The previous list sits in holder.pending only while DiffTask runs. It is cleared
                // in finally, so it is reset even when the task throws or the coroutine is
                // cancelled.
                holder.pending.set(bList)
                val diffResult = try {
                    FragmentScopes.withContext(holder.diffContext, DiffTask(event, holder, null)) as PaddedDiffResult
                } finally {
                    holder.pending.set(null)
                }

                val diff = diffResult.diff

                when {
                    diffResult.hasOverlap -> when {
                        // incremental case - the diff is dispatched with shifted placeholders
                        else -> {

                            // The helper wraps holder.callback and is handed to diff.b. Its
                            // placeholdersBefore, storageCount and placeholdersAfter are read
                            // after that call to reconcile both edges with aList.
                            val helper = PlaceholderShiftCallback(bList, aList, holder.callback)
                            diff.b(helper)
                            // Example: helper 3, bList 3 and aList 5 leading placeholders give
                            // changedBefore 3 and beforeDelta 2, so callback.a gets (0, 3) and
                            // callback.c gets (0, 2).
                            val changedBefore = Math.min(bList.placeholdersBefore(), helper.placeholdersBefore)
                            val beforeDelta = aList.placeholdersBefore - helper.placeholdersBefore
                            if (beforeDelta > 0) {
                                if (changedBefore > 0) {
                                    holder.callback.a(
                                        PlaceholderChange.PLACEHOLDER_POSITION_CHANGE,
                                        0,
                                        changedBefore
                                    )
                                }
                                // more placeholders at the start, insert them
                                holder.callback.c(0, beforeDelta)
                            } else if (beforeDelta < 0) {
                                // fewer placeholders at the start, remove them
                                holder.callback.d(0, -beforeDelta)

                                // Example: helper 5, bList 5 and aList 2 give beforeDelta -3, so
                                // callback.d gets (0, 3) and the remaining 2 go to callback.a at
                                // (0, 2).
                                val remainingBefore = changedBefore + beforeDelta
                                if (remainingBefore > 0) {
                                    holder.callback.a(
                                        PlaceholderChange.PLACEHOLDER_POSITION_CHANGE,
                                        0,
                                        remainingBefore
                                    )
                                }
                            }
                            // This must run before newEndIndex is computed, because the end index
                            // has to count aList's leading placeholders.
                            helper.placeholdersBefore = aList.placeholdersBefore
                            // now set up the end of the list
                            var changedAfter = Math.min(bList.placeholdersAfter(), helper.placeholdersAfter)
                            val afterDelta = aList.placeholdersAfter - helper.placeholdersAfter
                            // newEndIndex still uses the helper's old trailing count, so it marks
                            // where trailing placeholders end before adjustment. changeStart is
                            // where the ones that survive begin.
                            val newEndIndex = helper.placeholdersBefore + helper.storageCount + helper.placeholdersAfter
                            val changeStart = newEndIndex - changedAfter

                            // True when the surviving trailing block no longer starts at the index
                            // it had in bList.
                            val shifted = changeStart != bList.size() - changedAfter

                            if (afterDelta > 0) {
                                // more placeholders at the end, insert them
                                holder.callback.c(
                                    newEndIndex,
                                    afterDelta
                                )
                            } else if (afterDelta < 0) {
                                // Example: newEndIndex 20 and afterDelta -4 send (16, 4) to
                                // callback.d. changedAfter then drops by 4, so only the survivors
                                // are reported below.
                                val start = newEndIndex + afterDelta
                                // fewer placeholders at the end, remove them
                                holder.callback.d(
                                    start,
                                    -afterDelta
                                )
                                changedAfter += afterDelta
                            }

                            if (changedAfter > 0 && shifted) {
                                // trailing placeholders moved, signal their new positions
                                holder.callback.a(
                                    PlaceholderChange.PLACEHOLDER_POSITION_CHANGE,
                                    changeStart,
                                    changedAfter
                                )
                            }
                            // Leaves the helper's counters equal to aList's once both edges are
                            // reported.
                            helper.placeholdersAfter = aList.placeholdersAfter
                        }
                    }

                    else -> {
                        // no overlap: replace the shared range and convert items and placeholders
                        val shared = Math.max(bList.placeholdersBefore(), aList.placeholdersBefore)
                        // shared is the first index loaded in both lists, and newRangeEnd is the
                        // end of that common range. Example: bList with 2 leading placeholders and
                        // 5 items and aList with 4 and 6 give shared 4, oldItemEnd 7, oldDataEnd
                        // 10, newRangeEnd 7 and overlap 3. So (4, 3) goes to callback.d and then
                        // to callback.c.
                        val oldItemEnd = bList.placeholdersBefore() + bList.dataCount()
                        val oldDataEnd = aList.placeholdersBefore + aList.dataCount
                        val newRangeEnd = Math.min(oldItemEnd, oldDataEnd)
                        val overlap = newRangeEnd - shared
                        if (overlap > 0) {
                            holder.callback.d(shared, overlap)
                            holder.callback.c(shared, overlap)
                        }

                        // min and max keep the range ordered when the loaded regions do not meet.
                        // bList data ending at 5 and aList data starting at 8 give an empty range
                        // from 5 to 8.
                        val emptyRangeStart = Math.min(shared, newRangeEnd)
                        val emptyRangeEnd = Math.max(shared, newRangeEnd)

                        run {
                            // Both bounds are clamped to aList.size() so no range passes the new
                            // list's end. In the example above, placeholdersBefore is 2, so
                            // positions 2 and 3 go to callback.a as ITEM_TO_PLACEHOLDER at (2, 2).
                            // placeholdersInside is 7, equal to emptyRangeEnd, so nothing more is
                            // sent.
                            val placeholdersBefore =
                                Math.min(bList.placeholdersBefore(), aList.size())
                            val placeholdersInside =
                                Math.min(bList.placeholdersBefore() + bList.dataCount(), aList.size())
                            val emptyRangeStartCorrected =
                                emptyRangeStart - placeholdersBefore
                            if (emptyRangeStartCorrected > 0) {
                                holder.callback.a(
                                    PlaceholderChange.ITEM_TO_PLACEHOLDER,
                                    placeholdersBefore,
                                    emptyRangeStartCorrected
                                )
                            }
                            val emptyRangeEndCorrected = placeholdersInside - emptyRangeEnd
                            if (emptyRangeEndCorrected > 0) {
                                holder.callback.a(
                                    PlaceholderChange.ITEM_TO_PLACEHOLDER,
                                    emptyRangeEnd,
                                    emptyRangeEndCorrected
                                )
                            }
                        }

                        run {
                            // Mirrors the block above from aList's side, clamped to bList.size().
                            // Here oldDataEnd is the local value, not the one from the enclosing
                            // scope. In the example with bList size 9, oldDataMid is 4 - 4 = 0 and
                            // oldDataAfter is 9 - 7 = 2, so (7, 2) is sent as PLACEHOLDER_TO_ITEM.
                            val oldDataStart = Math.min(aList.placeholdersBefore, bList.size())
                            val oldDataEnd = Math.min(aList.placeholdersBefore + aList.dataCount, bList.size())
                            val oldDataMid =
                                emptyRangeStart - oldDataStart
                            if (oldDataMid > 0) {
                                holder.callback.a(
                                    PlaceholderChange.PLACEHOLDER_TO_ITEM,
                                    oldDataStart,
                                    oldDataMid
                                )
                            }
                            val oldDataAfter = oldDataEnd - emptyRangeEnd
                            if (oldDataAfter > 0) {
                                holder.callback.a(
                                    PlaceholderChange.PLACEHOLDER_TO_ITEM,
                                    emptyRangeEnd,
                                    oldDataAfter
                                )
                            }
                        }

                        // Positions past the shorter list's end were left out by the clamps above
                        // and are settled here by size alone. bList size 9 and aList size 12 send
                        // (9, 3) to callback.c.
                        val nonePlaceholders = aList.size() - bList.size()
                        if (nonePlaceholders > 0) {
                            // list grew, insert at the end
                            holder.callback.c(
                                bList.size(),
                                nonePlaceholders
                            )
                        } else if (nonePlaceholders < 0) {
                            // list shrank, remove from the end
                            holder.callback.d(
                                bList.size() + nonePlaceholders,
                                -nonePlaceholders
                            )
                        }
                    }
                }

                // Move the position to where the previously shown item went
                holder.position =
                    if (!diffResult.hasOverlap) {
                        // The range is never empty here, because the early returns guarantee aList
                        // is non-empty at this point.
                        holder.position.coerceIn(0 until aList.size())
                    } else {
                        // look for a position change
                        val posInOldList = holder.position - bList.placeholdersBefore()
                        val oldCount = bList.dataCount()
                        if (posInOldList < 0 || posInOldList >= oldCount) {
                            // old position wasn't loaded
                            holder.position.coerceIn(0 until aList.size())
                        } else {
                            // search outwards from last loaded index
                            var i = 0
                            // 30 steps try offsets 0, 0, 1, -1, and so on up to +14 and -14,
                            // skipping indices outside bList's data.
                            val STEPS = 30
                            var found = -1
                            while (i < STEPS) {
                                // step: 0  1  2  3  4  5 ...
                                // add: +0 +0 +1 -1 +2 -2 ...
                                val add = i / 2 * if (i % 2 == 0) 1 else -1
                                val oldIndex = posInOldList + add
                                if (oldIndex >= 0 && oldIndex < bList.dataCount()) {
                                    // found valid index loaded before, switch to it
                                    val newIndex = diff.a(oldIndex)
                                    // -1 is treated as no match and the search goes on. A hit is
                                    // shifted by aList's leading placeholders: newIndex 7 with 4
                                    // placeholders gives position 11.
                                    if (newIndex != -1) {
                                        // adjust by the number of leading placeholders
                                        found = aList.placeholdersBefore + newIndex
                                        break
                                    }
                                }
                                i++
                            }
                            if (found != -1) {
                                found
                            } else {
                                // couldn't find a loaded item that existed before
                                holder.position.coerceIn(0 until aList.size())
                            }
                        }
                    }

                updateScrollPosition(holder.position)
            }

            is PagingEvent.Prepended -> {
                // Page was loaded at the start: replace placeholders, then insert the rest
                val oldPlaceholders = event.oldPlaceholdersBefore
                // The page fills the old leading placeholders nearest the data first. Example: 5
                // placeholders and 3 items give changedPosition 2, changedCount 3 and
                // insertedCount 0. With 2 placeholders and 5 items, callback.a gets (0, 2) and
                // callback.c gets (0, 3).
                val insertedSize = event.items.size
                val changedCount = Math.min(oldPlaceholders, insertedSize)
                val changedPosition = oldPlaceholders - changedCount
                val insertedCount = insertedSize - changedCount
                if (changedCount > 0) {
                    holder.callback.a(
                        null,
                        changedPosition,
                        changedCount
                    )
                }
                if (insertedCount > 0) {
                    holder.callback.c(0, insertedCount)
                }
                // This is the change in leading placeholders left after filling. With 2 old, 5
                // items and 0 new it is 0 - 2 + 2 = 0, so no further call is made.
                val placeholderDelta = event.newPlaceholdersBefore - oldPlaceholders + changedCount
                if (placeholderDelta > 0) {
                    holder.callback.c(0, placeholderDelta)
                } else if (placeholderDelta < 0) {
                    holder.callback.d(0, -placeholderDelta)
                }
                Unit
            }

            is PagingEvent.Appended -> {
                // Page was loaded at the end: replace placeholders, then append the rest
                val start = event.startIndex
                val oldPlaceholders = event.oldPlaceholdersAfter
                val insertedSize = event.items.size
                // Example: startIndex 10, 4 old trailing placeholders and 6 items send (10, 4) to
                // callback.a and (14, 2) to callback.c.
                val changedCount = Math.min(oldPlaceholders, insertedSize)
                val insertedCount = insertedSize - changedCount
                val insertPosition = start + changedCount
                if (changedCount > 0) {
                    holder.callback.a(
                        null,
                        start,
                        changedCount
                    )
                }
                if (insertedCount > 0) {
                    holder.callback.c(insertPosition, insertedCount)
                }
                val newPlaceholders = event.newPlaceholdersAfter
                val placeholderDelta = newPlaceholders - oldPlaceholders + changedCount

                // endPosition is the list end with the new trailing count. Growth is reported just
                // before it and shrinkage starting at it. Example: startIndex 10, 4 old
                // placeholders, 2 items and 0 new give delta -2, so callback.d gets (12, 2).
                val endPosition = start + insertedSize + newPlaceholders
                if (placeholderDelta > 0) {
                    holder.callback.c(
                        endPosition - placeholderDelta,
                        placeholderDelta
                    )
                } else if (placeholderDelta < 0) {
                    holder.callback.d(
                        endPosition,
                        -placeholderDelta
                    )
                }
                Unit
            }

            is PagingEvent.PrependDropped -> {
                // Page was dropped at the start: adjust leading placeholders, signal changes
                val oldPlaceholders = event.oldPlaceholdersBefore
                val newPlaceholders = event.newPlaceholdersBefore
                // Compares the new leading count with old placeholders plus dropped items.
                // Example: 0 old, 5 dropped and 3 new give -2, so callback.d gets (0, 2) and
                // callback.a gets (0, 3).
                val trailingPlaceholders = newPlaceholders - event.dropCount - oldPlaceholders
                if (trailingPlaceholders > 0) {
                    holder.callback.c(0, trailingPlaceholders)
                } else if (trailingPlaceholders < 0) {
                    holder.callback.d(0, -trailingPlaceholders)
                }
                // Clamped at 0 so the start index stays valid when more positions were removed
                // than old placeholders existed.
                val trailingPlaceholders2 = Math.max(0, oldPlaceholders + trailingPlaceholders)
                val newPlaceholderPositionChange = newPlaceholders - trailingPlaceholders2
                if (newPlaceholderPositionChange > 0) {
                    holder.callback.a(
                        null,
                        trailingPlaceholders2,
                        newPlaceholderPositionChange
                    )
                }
                Unit
            }

            is PagingEvent.AppendDropped -> {
                // Page was dropped at the end: adjust trailing placeholders, signal changes
                val start = event.startIndex
                val newPlaceholders = event.newPlaceholdersAfter
                val oldPlaceholders = event.oldPlaceholdersAfter
                // The same accounting as PrependDropped, applied at the tail. Example: startIndex
                // 10, 0 old, 5 dropped and 3 new give -2, endPosition 13, and (13, 2) to
                // callback.d.
                val leadingPlaceholders = newPlaceholders - event.dropCount - oldPlaceholders
                val endPosition = start + newPlaceholders
                if (leadingPlaceholders > 0) {
                    holder.callback.c(
                        endPosition - leadingPlaceholders,
                        leadingPlaceholders
                    )
                } else if (leadingPlaceholders < 0) {
                    holder.callback.d(endPosition, -leadingPlaceholders)
                }

                // Example: startIndex 10, 2 old, 5 dropped and 3 new give leadingPlaceholders -4
                // and beginningOffset 2. The change is then 3 - 2 + 2 = 3, reported at (10, 3).
                val beginningOffset = if (leadingPlaceholders < 0) {
                    Math.min(oldPlaceholders, -leadingPlaceholders)
                } else {
                    0
                }
                val newPlaceholderPositionChange = newPlaceholders - oldPlaceholders + beginningOffset

                if (newPlaceholderPositionChange > 0) {
                    holder.callback.a(
                        null,
                        start,
                        newPlaceholderPositionChange
                    )
                }
                Unit
            }
        }
    }
}
