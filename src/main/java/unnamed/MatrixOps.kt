/*
 * Runs operations on flat row-major float tensors: token embedding, sliding convolution, max
 * pooling, axis reversal, concatenation, dense layers, ReLU, softmax, transpose, flatten and
 * matrix multiply. Every method first checks whether CrashReporter.crashingClasses contains
 * MatrixOps, and if so returns null or does nothing. Any Throwable inside a method is reported to
 * CrashReporter and likewise gives null or no change. The index arithmetic trusts the callers'
 * shapes and does not check them. reluInPlace, softmaxInPlace, addBias and flattenTrailingDims
 * change their argument rather than returning a new tensor.
 */
package unnamed

import kotlin.math.exp

object MatrixOps {
    /**
     * Builds a (words, 128, embedDim) tensor by copying one weight row per token id. For example,
     * with embedDim 64, word 1 at position 2 starts at offset 1*128*64 + 2*64 = 8320.
     */
    @JvmStatic
    fun embedTokens(tokenized: Array<String>, weights: Tensor): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val maxSeqLen = 128
            val numWords = tokenized.size
            val embedDim = weights.shape[1]

            val result = Tensor(numWords, maxSeqLen, embedDim)
            val resultData = result.data
            val weightData = weights.data

            for (w in 0 until numWords) {
                // The encoded array must hold at least 128 ids, and each id must be below
                // weights.shape[0]. Otherwise an index error is caught and reported, and the
                // method returns null.
                val textPadded = FeatureTextUtils.encodeToIntArray(tokenized[w])
                for (s in 0 until maxSeqLen) {
                    val id = textPadded[s]
                    val destOffset = w * maxSeqLen * embedDim + s * embedDim
                    val srcOffset = id * embedDim
                    System.arraycopy(weightData, srcOffset, resultData, destOffset, embedDim)
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Slides a kernel of shape (kRows, inChans, kCols) along axis 1 of an input of shape (inRows,
     * inCols, inChans), with stride 1 and no padding. The result has shape (inRows, inCols - kRows
     * + 1, kCols). kernel.shape[1] is not read and is assumed to equal inChans.
     */
    @JvmStatic
    fun convolve2d(input: Tensor, kernel: Tensor): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val inRows  = input.shape[0]
            val inCols  = input.shape[1]
            val inChans = input.shape[2]
            val kRows   = kernel.shape[0]
            val kCols   = kernel.shape[2]

            // The number of valid window positions; for example, inCols 128 and kRows 3 give 126.
            val outRows = inCols - kRows + 1
            val outCols = kCols

            val result = Tensor(inRows, outRows, outCols)
            val inputData = input.data
            val outputData = result.data
            val kernelData = kernel.data

            for (w in 0 until inRows) {
                for (kc in 0 until kCols) {
                    for (or in 0 until outRows) {
                        var sum = 0f
                        for (kr in 0 until kRows) {
                            for (ic in 0 until inChans) {
                                // Input element (w, or + kr, ic), which moves the window down axis
                                // 1 by one step for each output row.
                                val inputVal = inputData[w * inCols * inChans + (or + kr) * inChans + ic]
                                // Kernel element (kr, ic, kc); each kc column yields one output
                                // channel.
                                val kernelVal = kernelData[kr * inChans * kCols + ic * kCols + kc]
                                sum += inputVal * kernelVal
                            }
                        }
                        outputData[w * outRows * outCols + or * outCols + kc] = sum
                    }
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Takes the maximum over a window of kernelSize consecutive positions along axis 1, with
     * stride 1. An input of shape (axisSize, numKernels, embedDim) gives (axisSize, numKernels -
     * kernelSize + 1, embedDim). When kernelSize equals numKernels, poolSize is 1 and each column
     * holds its global maximum.
     */
    @JvmStatic
    fun maxPoolAlongAxis(input: Tensor, kernelSize: Int): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val axisSize     = input.shape[0]
            val numKernels   = input.shape[1]
            val embedDim     = input.shape[2]

            val poolSize     = numKernels - kernelSize + 1

            val result = Tensor(axisSize, poolSize, embedDim)
            val resultData = result.data
            val featureData = input.data

            for (b in 0 until axisSize) {
                for (x in 0 until embedDim) {
                    for (p in 0 until poolSize) {
                        val index = p * embedDim + x
                        val srcOffset = b * numKernels * embedDim + index
                        val dstOffset = b * poolSize * embedDim + index

                        // Starting at negative infinity lets the first value in the window always
                        // win the first comparison.
                        resultData[dstOffset] = Float.NEGATIVE_INFINITY
                        for (kernel in 0 until kernelSize) {
                            // Adding kernel * embedDim moves one position further along axis 1
                            // within the same row b.
                            val srcVal = featureData[kernel * embedDim + srcOffset]
                            resultData[dstOffset] = maxOf(resultData[dstOffset], srcVal)
                        }
                    }
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Returns a new tensor with shape (shape[2], shape[1], shape[0]).
     */
    @JvmStatic
    fun permute3d(input: Tensor): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val batch   = input.shape[0]
            val outerX  = input.shape[1]
            val embedDim = input.shape[2]

            val result = Tensor(embedDim, outerX, batch)
            val resultData = result.data
            val featureData = input.data


            // Reverses the axis order: (d0, d1, d2) -> (d2, d1, d0)
            for (b in 0 until batch) {
                for (x in 0 until outerX) {
                    for (e in 0 until embedDim) {
                        val srcOffset = b * outerX * embedDim + x * embedDim + e
                        // Row-major offset of element (e, x, b) in the (embedDim, outerX, batch)
                        // result: e*outerX*batch + x*batch + b.
                        val dstOffset = x * batch + e * batch * outerX + b

                        resultData[dstOffset]   = featureData[srcOffset]
                    }
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Joins 2D tensors side by side, row by row. Each tensor is assumed to have as many rows as
     * the first one. For example, shapes (2,3) and (2,5) give (2,8): row 1 takes elements 3..5 of
     * the first tensor into positions 11..13, then elements 5..9 of the second into 14..18. An
     * empty array fails at tensors[0], which is reported, and the method returns null.
     */
    @JvmStatic
    fun concatAxis1(tensors: Array<Tensor>): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val dim0 = tensors[0].shape[0]
            val dim1 = tensors.sumOf { it.shape[1] } // sum of all number of channels (shape[1])

            val result = Tensor(dim0, dim1)
            val resultData = result.data

            for (b in 0 until dim0) {
                var srcOffset = 0
                val destOffset = b * dim1
                for (tensor in tensors) {
                    val n = tensor.shape[1]
                    System.arraycopy(tensor.data, b * n, resultData, destOffset + srcOffset, n)
                    srcOffset += n
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Computes x·weight + bias, with weight laid out as (in, out) and not transposed. If matMul
     * returns null, the !! throws, the error is caught and reported, and the method returns null.
     */
    @JvmStatic
    fun linearForward(x: Tensor, weight: Tensor, bias: Tensor): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val b = x.shape[0]
            val out = bias.shape[0]

            val y = matMul(x, weight)!!

            val biasData = bias.data
            val yData = y.data
            for (i in 0 until b) {
                for (o in 0 until out) {
                    // The same bias row is added to every sample row. out comes from
                    // bias.shape[0], so it must equal weight.shape[1].
                    yData[i * out + o] += biasData[o]
                }
            }
            return y
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Adds bias[o] to every element whose last index is o, across all of the first two dimensions.
     */
    @JvmStatic
    fun addBias(y3d: Tensor, bias: Tensor) {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return
        }
        try {
            val b = y3d.shape[0]
            val p = y3d.shape[1]
            val out = y3d.shape[2]

            val yData = y3d.data
            val biasData = bias.data

            for (bi in 0 until b) {
                for (pi in 0 until p) {
                    for (o in 0 until out) {
                        yData[bi * p * out + pi * out + o] += biasData[o]
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
    }

    @JvmStatic
    fun reluInPlace(t: Tensor) {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return
        }
        try {
            val data = t.data
            val size = data.size
            for (i in 0 until size) {
                // NaN stays NaN, because NaN < 0f is false.
                if (data[i] < 0f) data[i] = 0f
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
    }

    /**
     * Applies softmax to each row of a 2D tensor. For example, [1,2,3] is shifted to [-2,-1,0],
     * exponentiated to about [0.135,0.368,1], then divided by the sum 1.503, giving about
     * [0.090,0.245,0.665].
     */
    @JvmStatic
    fun softmaxInPlace(t: Tensor) {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return
        }
        try {
            val rows = t.shape[0]
            val cols = t.shape[1]
            val data = t.data

            for (r in 0 until rows) {
                val offset = r * cols
                // Subtracting the row maximum keeps exp from overflowing and leaves the softmax
                // result mathematically unchanged.
                var max = Float.NEGATIVE_INFINITY
                for (c in offset until offset + cols) {
                    if (data[c] > max) max = data[c]
                }
                var sum = 0f
                for (c in offset until offset + cols) {
                    data[c] = exp((data[c] - max).toDouble()).toFloat()
                    sum += data[c]
                }
                for (c in offset until offset + cols) {
                    data[c] /= sum
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
    }

    /**
     * Returns a new (cols, rows) tensor in which element (i, j) moves to (j, i).
     */
    @JvmStatic
    fun transpose2d(t: Tensor): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val rows = t.shape[0]
            val cols = t.shape[1]

            val tData = t.data
            val transposed = Tensor(cols, rows)
            val transposedData = transposed.data
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    transposedData[j * rows + i] = tData[i * cols + j]
                }
            }
            return transposed
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }

    /**
     * Reshapes the tensor in place to (shape[0], product of the other dims); for example, (2,3,4)
     * becomes (2,12). A 1D tensor is left as it is.
     */
    @JvmStatic
    fun flattenTrailingDims(t: Tensor) {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return
        }
        try {
            if (t.shape.size > 1) {
                var prod = 1
                for (i in 1 until t.shape.size) {
                    prod *= t.shape[i]
                }
                val newShape = IntArray(2)
                newShape[0] = t.shape[0]
                newShape[1] = prod
                t.shape = newShape

                val newSize = newShape[0] * newShape[1]
                val newData = FloatArray(newSize)
                // Copies at most min(t.size, newSize) values, so a size mismatch never overruns
                // either array. Any extra slots stay zero.
                System.arraycopy(t.data, 0, newData, 0, Math.min(t.size, newSize))
                t.data = newData
                t.size = newSize
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
    }

    /**
     * Multiplies a (n, m) by b (m, p) to give (n, p). m is taken from b, so a.shape[1] is assumed
     * to match.
     */
    @JvmStatic
    fun matMul(a: Tensor, b: Tensor): Tensor? {
        if (CrashReporter.crashingClasses.contains(MatrixOps::class.java)) {
            return null
        }
        try {
            val n = a.shape[0]
            val m = b.shape[0]
            val p = b.shape[1]

            val aData = a.data
            val bData = b.data
            val result = Tensor(n, p)
            val resultData = result.data
            for (i in 0 until n) {
                for (j in 0 until p) {
                    // Cleared first because the inner loop accumulates with +=.
                    resultData[i * p + j] = 0f
                    for (k in 0 until m) {
                        resultData[i * p + j] += aData[i * m + k] * bData[k * p + j]
                    }
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(MatrixOps::class.java, e)
        }
        return null
    }
}
