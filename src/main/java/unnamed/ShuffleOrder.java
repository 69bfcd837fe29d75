/*
 * Defines an ordering of indices with first, last, next and previous lookups, plus a random
 * implementation. That implementation keeps the order array and its inverse, so each lookup costs
 * one array access. Every copy gets a new Random seeded from the current one, so a seeded source
 * makes the copies repeatable.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public interface ShuffleOrder {
    /**
     * cloneShuffled yields an empty RandomShuffleOrder here, so the result is a random order of 0
     * through count-1.
     */
    default ShuffleOrder cloneAndRemove(int count) {
        return cloneShuffled().cloneWithInserted(count);
    }

    int getFirst();

    int getPrevious(int index);

    int getNext(int index);

    int getLast();

    RandomShuffleOrder cloneShuffled();

    int getLength();

    final class RandomShuffleOrder implements ShuffleOrder {
        public final int[] order;
        public final Random random;
        public final int[] inverse;

        public RandomShuffleOrder(int[] order, Random random) {
            this.order = order;
            this.random = random;
            this.inverse = new int[order.length];
            // The order must be a permutation of 0 through n-1; for example, {2,0,1} gives an
            // inverse of {1,2,0}.
            for (int i = 0; i < order.length; i++) {
                this.inverse[order[i]] = i;
            }
        }

        @Override
        public final int getFirst() {
            int[] order = this.order;
            if (order.length > 0) {
                return order[0];
            }
            return -1;
        }

        @Override
        public final int getPrevious(int index) {
            // With order {2,0,1}, getPrevious(0) looks at position 0 and returns 2, while
            // getPrevious(2) returns -1.
            int position = this.inverse[index] - 1;
            if (position >= 0) {
                return this.order[position];
            }
            return -1;
        }

        @Override
        public final int getNext(int index) {
            int position = this.inverse[index] + 1;
            int[] order = this.order;
            if (position < order.length) {
                return order[position];
            }
            return -1;
        }

        @Override
        public final int getLast() {
            int[] order = this.order;
            if (order.length > 0) {
                return order[order.length - 1];
            }
            return -1;
        }

        @Override
        public final RandomShuffleOrder cloneShuffled() {
            // The copy drops the current order and starts empty.
            return new RandomShuffleOrder(new Random(this.random.nextLong()));
        }

        public final RandomShuffleOrder cloneWithInserted(int count) {
            int[] positions = new int[count];
            int[] insertedOrder = new int[count];
            for (int i = 0; i < count; i++) {
                // Each insert point is a random gap from 0 to length; repeated gaps are allowed
                // and place several values together.
                positions[i] = this.random.nextInt(this.order.length + 1);
                // This inside-out shuffle leaves insertedOrder as a random permutation of 0
                // through count-1.
                int swapIndex = this.random.nextInt(i + 1);
                insertedOrder[i] = insertedOrder[swapIndex];
                insertedOrder[swapIndex] = i;
            }
            Arrays.sort(positions);
            int[] merged = new int[this.order.length + count];
            int insertedIndex = 0;
            int orderIndex = 0;
            for (int i = 0; i < this.order.length + count; i++) {
                // An inserted value goes in once the original index reaches its sorted gap, and a
                // gap equal to length places it after all originals.
                if (insertedIndex < count && orderIndex == positions[insertedIndex]) {
                    merged[i] = insertedOrder[insertedIndex];
                    insertedIndex++;
                } else {
                    int element = this.order[orderIndex];
                    orderIndex++;
                    merged[i] = element;
                    // Existing indices shift up by count so they do not clash with the new values
                    // 0 through count-1; for example, {0} with count 1 and gap 1 becomes {1,0}.
                    if (element >= 0) {
                        merged[i] = element + count;
                    }
                }
            }
            return new RandomShuffleOrder(merged, new Random(this.random.nextLong()));
        }

        @Override
        public final int getLength() {
            return this.order.length;
        }

        public RandomShuffleOrder() {
            this(new Random());
        }

        public RandomShuffleOrder(Random random) {
            this(new int[0], random);
        }
    }
}
