/*
 * Callback that takes a Category and its View, sets transitions on the host fragment and may open
 * a filter screen. It sets a 700 ms ScreenExplode exit transition, centred on the bottom edge of
 * the view's visible rect, and a 700 ms Fade reenter transition, and gives the view the shared
 * categories transition name. It then reads the section id, gender and query from the category's
 * params. openFilter is called only when both section id and gender are non-empty, but the
 * transitions are set either way.
 */
package unnamed;

import ua.callelix.intertop.R;

import android.graphics.Rect;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransitionSetupAction implements Function2 {
    public final LinkedHashMap sharedElements;
    public final String subtitle;
    public final String title;
    public final CategoryFragment adapter;
    public final String urlSuffix;

    public TransitionSetupAction(CategoryFragment host, LinkedHashMap sharedElements, String title, String subtitle, String urlSuffix) {
        this.adapter = host;
        this.sharedElements = sharedElements;
        this.title = title;
        this.subtitle = subtitle;
        this.urlSuffix = urlSuffix;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Category category = (Category) obj;
        View sharedView = (View) obj2;
        Rect rect = new Rect();
        sharedView.getGlobalVisibleRect(rect);
        // Moving top onto bottom leaves a zero-height rect along the view's bottom edge, and that
        // rect becomes the explode epicentre.
        rect.top = rect.bottom;
        CategoryFragment host = this.adapter;
        Fragment fragment = host;
        Transition screenExplode = new ScreenExplode();
        screenExplode.setDuration(700L);
        screenExplode.setInterpolator(new FastOutSlowInInterpolator());
        screenExplode.setEpicenterCallback(new RectEpicenterCallback(rect));
        fragment.setExitTransition(screenExplode);
        Fade fade = new Fade();
        fade.setDuration(700L);
        fragment.setReenterTransition(fade);
        sharedView.setTransitionName(sharedView.getContext().getString(R.string.transition_categories));
        HashMap mapParams = ParamUtils.toParamMap(category.getParams());
        String sectionId = ParamUtils.getSectionId(category.getParams());
        String gender = category.getGender();
        // A null gender becomes empty, which blocks the openFilter call below; a null query is
        // passed as empty text.
        if (gender == null) {
            gender = "";
        }
        String query = ParamUtils.getQuery(category.getParams());
        String queryText = query == null ? "" : query;
        if (sectionId.length() > 0 && gender.length() > 0) {
            host.openFilter(this.sharedElements, mapParams, sectionId, this.title, gender, this.subtitle, this.urlSuffix, queryText, sharedView);
        }
        return Unit.INSTANCE;
    }
}
