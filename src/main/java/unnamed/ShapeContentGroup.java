/*
 * A group node in a vector animation tree that owns an ordered list of child contents and an
 * optional animated transform. Bounds, path building and drawing walk the children from last to
 * first, combining the group transform with the incoming matrix, and a hidden group is skipped.
 * Drawing either passes a scaled alpha down to each child or, when several drawing children would
 * overlap under partial alpha or a forced blend, renders them into an offscreen layer at full
 * alpha and applies the alpha and color filter once. The matrix, path and rectangles are reused
 * across calls, so two calls running at once would overwrite each other's scratch state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContentGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final boolean hidden;
    /**
     * Filled lazily by getPathContents and reused afterwards.
     */
    public ArrayList pathContentsCache;
    public final RectF tempBounds;

    public final String name;
    public final ArrayList contents;
    /**
     * Scratch matrix shared by getBounds, getPath and draw; each call overwrites it first.
     */
    public final Matrix matrix;
    public final Path path;
    public TransformKeyframeAnimation transform;
    public final RectF bounds;
    public final CompositingLayer.Params layerPaint;
    public final CompositingLayer layerCompositor;
    public final LottieDrawable lottieDrawable;



    public ShapeContentGroup(LottieDrawable lottieDrawable, Layer layer, String name, boolean hidden, ArrayList contents, AnimatableTransform transform) {
        this.layerPaint = new CompositingLayer.Params();
        this.bounds = new RectF();
        this.layerCompositor = new CompositingLayer();
        this.matrix = new Matrix();
        this.path = new Path();
        this.tempBounds = new RectF();
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;
        // Without a transform model the group has no transform animation, and the later matrix
        // steps use the parent matrix alone.
        if (transform != null) {
            TransformKeyframeAnimation animation = new TransformKeyframeAnimation(transform);
            this.transform = animation;
            animation.addAnimations(layer);
            // Listening lets a transform change invalidate the drawable through onInvalidated.
            this.transform.addListener(this);
        }
        ArrayList arrayList = new ArrayList();
        // Container children are collected last to first, and the loop below walks that list
        // backward, so they are visited in their original order. Each one gets a fresh iterator
        // positioned after the last child.
        for (int i = contents.size() - 1; i >= 0; --i) {
            ContentNode content = (ContentNode) contents.get(i);
            if (content instanceof ContainerContent) {
                arrayList.add((ContainerContent) content);
            }
        }
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            ((ContainerContent) arrayList.get(i)).setContentsFrom(contents.listIterator(contents.size()));
        }
    }

    public ShapeContentGroup(LottieDrawable lottieDrawable, Layer layer, ShapeGroupModel shapeGroup, LottieComposition lottieComposition) {
        // Children are built from the model items in order, and the first item that is an
        // AnimatableTransform becomes the group transform.
        this(lottieDrawable, layer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, layer, shapeGroup, lottieComposition), findTransform(shapeGroup));
    }

    private static ArrayList createContents(LottieDrawable lottieDrawable, Layer layer, ShapeGroupModel shapeGroup, LottieComposition lottieComposition) {
        int i;
        ArrayList arrayList = new ArrayList(shapeGroup.items.size());
        for(i = 0; i < shapeGroup.items.size(); i++) {
            ContentModel content = (ContentModel)shapeGroup.items.get(i);
            ContentNode node = content.toContent(lottieDrawable, lottieComposition, layer);
            // An item whose toContent returns null produces no child, so this list can be shorter
            // than the model's items.
            if(node != null) {
                arrayList.add(node);
            }
        }

        return arrayList;
    }
    private static AnimatableTransform findTransform(ShapeGroupModel shapeGroup) {
        int index = 0;

        while (true) {
            if (index >= shapeGroup.items.size()) {
                // When no item is a transform the result is null, which leaves the transform field
                // unset.
                return null;
            }
            ContentModel item = shapeGroup.items.get(index);
            if (item instanceof AnimatableTransform) {
                return (AnimatableTransform) item;
            }
            index++;
        }
    }

    @Override
    public final void onInvalidated() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<ContentNode> list, List<ContentNode> contentList) {
        int size = list.size();
        // The accumulated list starts with the contents that come before this group. Each child,
        // taken last to first, receives that list plus its own earlier siblings and is then
        // appended, so the next sibling sees it.
        ArrayList<ContentNode> newContents = new ArrayList<ContentNode>(size + contents.size());
        newContents.addAll(list);
        for(int i = contents.size() - 1; i >= 0; --i) {
            ContentNode contentNode = (ContentNode)contents.get(i);
            contentNode.setContents(newContents, contents.subList(0, i));
            newContents.add(contentNode);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int level, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        String key = this.name;
        // The __container name matches at any level and is never added to the partial key path.
        if (!keyPath.matches(level, key) && !"__container".equals(key)) {
            return;
        }
        if (!"__container".equals(key)) {
            KeyPath newCurrentPartialKeyPath = new KeyPath(currentPartialKeyPath);
            newCurrentPartialKeyPath.keys.add(key);
            // A full match records a copy of the path with this group as its resolved element.
            if (keyPath.fullyResolves(level, key)) {
                KeyPath newKeyPath = new KeyPath(newCurrentPartialKeyPath);
                newKeyPath.element = this;
                accumulator.add(newKeyPath);
            }
            currentPartialKeyPath = newCurrentPartialKeyPath;
        }
        if (!keyPath.propagatesTo(level, key)) {
            return;
        }
        // Children are searched at the depth that the key path says this key advances to.
        int newDepth = level + keyPath.getIncrement(level, key);
        int i = 0;
        while (true) {
            ArrayList arrayList2 = this.contents;
            if (i < arrayList2.size()) {
                ContentNode content = (ContentNode) arrayList2.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        Matrix childMatrix = this.matrix;
        // The child matrix is the parent matrix with the group transform pre-concatenated, so
        // child coordinates pass through the transform before the parent matrix.
        childMatrix.set(parentMatrix);
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            childMatrix.preConcat(transformKeyframeAnimation.getMatrix());
        }
        RectF tempBounds = this.tempBounds;
        tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ContentNode content = (ContentNode) arrayList.get(size);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(tempBounds, childMatrix, applyParents);
                // outBounds is only widened here and never reset, so callers must clear it first,
                // as draw does.
                outBounds.union(tempBounds);
            }
        }
    }

    public final List<PathContent> getPathContents() {
        // The list is built on the first call only, and later calls return that same list.
        if (this.pathContentsCache == null) {
            this.pathContentsCache = new ArrayList();
            int i = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i >= arrayList.size()) {
                    break;
                }
                ContentNode content = (ContentNode) arrayList.get(i);
                if (content instanceof PathContent) {
                    this.pathContentsCache.add((PathContent) content);
                }
                i++;
            }
        }
        return this.pathContentsCache;
    }

    @Override
    public final Path getPath() {
        Matrix childMatrix = this.matrix;
        // Unlike getBounds and draw, the path uses the group transform alone, without a parent
        // matrix.
        childMatrix.reset();
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            childMatrix.set(transformKeyframeAnimation.getMatrix());
        }
        Path path = this.path;
        path.reset();
        // A hidden group yields an empty path rather than null.
        if (this.hidden) {
            return path;
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ContentNode content = (ContentNode) arrayList.get(size);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), childMatrix);
            }
        }
        return path;
    }

    @Override
    public final void draw(Canvas parentCanvas, Matrix parentMatrix, int parentAlpha, BlendFilter blendFilter) {
        Canvas canvas;
        if (this.hidden) {
            return;
        }
        Matrix localMatrix = this.matrix;
        localMatrix.set(parentMatrix);
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        int scaledAlpha = parentAlpha;
        if (transformKeyframeAnimation != null) {
            localMatrix.preConcat(transformKeyframeAnimation.getMatrix());
            BaseKeyframeAnimation<Integer, Integer> opacityAnimation = transformKeyframeAnimation.opacity;
            int opacity = opacityAnimation == null ? 100 : opacityAnimation.getValue().intValue();
            // Example: an opacity of 50 with parentAlpha 255 gives 0.5 * 255 = 127.5, truncated to
            // 127. Without an opacity animation the parent alpha passes through unchanged.
            scaledAlpha = (int) ((((opacity / 100.0f) * parentAlpha) / 255.0f) * 255.0f);
        }
        LottieDrawable lottieDrawable = this.lottieDrawable;
        int i = 1;
        // Offscreen rendering is needed in two cases: when layers may composite and two or more
        // drawing children would overlap under an alpha below 255, or when a blend filter is
        // forced to composite over two or more children.
        boolean requiresGroupRendering = (lottieDrawable.compositeLayers && hasTwoOrMoreContents() && scaledAlpha != 255) ? true : blendFilter != null && lottieDrawable.forceCompositing && hasTwoOrMoreContents();
        if (!requiresGroupRendering) {
            i = 0;
        }
        // Inside a layer the children draw at full alpha and the layer applies the scaled alpha
        // once, so overlapping children are not faded twice.
        int i2 = i != 0 ? 255 : scaledAlpha;
        CompositingLayer compositor = this.layerCompositor;
        if (i != 0) {
            RectF tempBounds = this.bounds;
            tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            // Bounds are taken with the parent matrix, since getBounds adds the group transform
            // itself.
            getBounds(tempBounds, parentMatrix, true);
            CompositingLayer.Params params = this.layerPaint;
            params.alpha = scaledAlpha;
            if (blendFilter != null) {
                // A filter whose color alpha is zero is left off the layer. In either case the
                // children then draw without the filter, because the layer carries it.
                if (Color.alpha(blendFilter.color) > 0) {
                    params.colorFilter = blendFilter;
                } else {
                    params.colorFilter = null;
                }
                blendFilter = null;
            } else {
                params.colorFilter = null;
            }
            canvas = compositor.saveLayer(parentCanvas, tempBounds, params);
        } else if (blendFilter != null) {
            // A new filter built from the caller's filter receives this group's alpha, so setAlpha
            // is never called on the caller's object.
            BlendFilter effectiveFilter = new BlendFilter(blendFilter);
            effectiveFilter.setAlpha(i2);
            blendFilter = effectiveFilter;
            canvas = parentCanvas;
        } else {
            canvas = parentCanvas;
            blendFilter = null;
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            Object content = arrayList.get(size);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, localMatrix, i2, blendFilter);
            }
        }
        // The restore pairs with the saveLayer above and runs only when a layer was saved.
        if (i != 0) {
            compositor.restore();
        }
    }

    @Override
    public final void addValueCallback(ServiceBinder property, Object callback) {
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        // Value callbacks reach only the transform, and a group without one ignores them.
        if (transformKeyframeAnimation != null) {
            transformKeyframeAnimation.addValueCallback(property, callback);
        }
    }


    public final boolean hasTwoOrMoreContents() {
        int count = 0;
        int i = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i >= arrayList.size()) {
                return false;
            }
            // Only drawing children are counted, and the scan stops at the second one.
            if ((arrayList.get(i) instanceof DrawingContent) && (count = count + 1) >= 2) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final String getName() {
        throw null;
    }
}
