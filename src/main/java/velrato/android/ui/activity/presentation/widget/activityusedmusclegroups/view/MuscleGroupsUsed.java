/*
 * Draws muscle-group highlights over front and back body images by stacking one ImageView per
 * drawable into two FrameLayout containers. Each constructor injects dependencies, inflates the
 * layout, fills a map from muscle-group keys to lists of drawable-and-side pairs, and registers
 * itself as the presenter's view. highlightMuscleGroup looks a key up and adds its images, dimmed
 * when not primary. clear empties both containers, and highlights accumulate until it is called.
 * Container lookups go through a small id-to-view cache.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.library.ui.resources.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsPresenter;

public final class MuscleGroupsUsed extends RelativeLayout implements MuscleGroupsPresenter.MuscleGroupsView {

    /**
     * Injected in setUpMuscleGroups; used to load each highlight drawable into its ImageView.
     */
    public ImageLoader imageLoader;
    /**
     * Injected; passed as the Context of every highlight ImageView, so it must be set before
     * highlightMuscleGroup runs.
     */
    public Activity activity;
    /**
     * Injected; setUpMuscleGroups writes this view into it, so injection must supply a non-null
     * presenter.
     */
    public MuscleGroupsPresenter presenter;

    private final int frontAbsStraightRes = R.drawable.man_front_abs_straight;
    private final int frontAbsObliquesRes = R.drawable.man_front_abs_obliques;

    private final int frontArmsBicepsRes = R.drawable.man_front_arms_biceps;
    private final int frontArmsForearmsRes = R.drawable.man_front_arms_forearms;
    private final int backArmsTricepsRes = R.drawable.man_back_arms_triceps;
    private final int backArmsForearmsRes = R.drawable.man_back_arms_forearms;

    private final int backLatsRes = R.drawable.man_back_back_lats;
    private final int backLowerRes = R.drawable.man_back_back_lower;
    private final int backUpperRes = R.drawable.man_back_back_upper;

    private final int frontCardioRes = R.drawable.man_front_cardio; // No cardio for the back

    private final int frontChestRes = R.drawable.man_front_chest_;

    private final int backHandRes = R.drawable.man_back_hand;
    private final int frontHandRes = R.drawable.man_front_hand;

    private final int backLegsAbductorRes = R.drawable.man_back_legs_abductor;
    private final int backLegsCalvesRes = R.drawable.man_back_legs_calves;
    private final int backLegsGlutesRes = R.drawable.man_back_legs_glutes;
    private final int backLegsHamstringsRes = R.drawable.man_back_legs_hamstrings;


    private final int frontLegsAbductorRes = R.drawable.man_front_legs_abductor;
    private final int frontLegsAdductorRes = R.drawable.man_front_legs_adductor;
    private final int frontLegsCalvesRes = R.drawable.man_front_legs_calves;
    private final int frontLegsQuadsRes = R.drawable.man_front_legs_quads;
    private final int frontLegsShinsRes = R.drawable.man_front_legs_shins;

    private final int backNeckRes = R.drawable.man_back_neck_;
    private final int frontNeckRes = R.drawable.man_front_neck_;

    private final int frontShouldersRes = R.drawable.man_front_shoulders_;
    private final int backShouldersRes = R.drawable.man_back_shoulders_;

    private final int frontFullBodyRes = R.drawable.man_front_full_body;
    private final int backFullBodyRes = R.drawable.man_back_full_body;

    /**
     * Side tags stored in each Highlight; highlightMuscleGroup routes 0 to the front container and
     * 1 to the back, and drops any other value.
     */
    private final int frontSide = 0;
    private final int backSide = 1;

    /**
     * Maps a muscle-group key to the images it lights up; a key can span both sides, one side, or
     * several images on one side.
     */
    private final HashMap<String, List<Highlight>> muscleGroupImages = new HashMap<>();


    /**
     * Order matters: injection fills presenter, imageLoader and activity, the layout supplies the
     * containers, and only then is this view published to the presenter.
     */
    private void setUpMuscleGroups() {
        ActivityComponents
            .createViewComponent(this)
            .inject(this);
        // Inflating with this as root adds the layout's children to this RelativeLayout, which is
        // where the highlight containers are looked up.
        inflate(getContext(), R.layout.widget_used_muscle_groups, this);

        // Groups visible from both sides get one image per side, so forearms produce one front and
        // one back ImageView.
        muscleGroupImages.put(
            "arms_forearms",
            Arrays.asList(
                new Highlight(frontArmsForearmsRes, frontSide),
                new Highlight(backArmsForearmsRes, backSide)
            )
        );
        muscleGroupImages.put("arms_triceps", Arrays.asList(new Highlight(backArmsTricepsRes, backSide)));
        muscleGroupImages.put("back_lats", Arrays.asList(new Highlight(backLatsRes, backSide)));
        muscleGroupImages.put("back_lower", Arrays.asList(new Highlight(backLowerRes, backSide)));
        muscleGroupImages.put("back_upper", Arrays.asList(new Highlight(backUpperRes, backSide)));
        muscleGroupImages.put(
            "hands",
            Arrays.asList(
                new Highlight(frontHandRes, frontSide),
                new Highlight(backHandRes, backSide)
            )
        );
        muscleGroupImages.put(
            "legs_abductor",
            Arrays.asList(
                new Highlight(frontLegsAbductorRes, frontSide),
                new Highlight(backLegsAbductorRes, backSide)
            )
        );
        muscleGroupImages.put(
            "legs_calves",
            Arrays.asList(
                new Highlight(frontLegsCalvesRes, frontSide),
                new Highlight(backLegsCalvesRes, backSide)
            )
        );
        muscleGroupImages.put("legs_glutes", Arrays.asList(new Highlight(backLegsGlutesRes, backSide)));
        muscleGroupImages.put("legs_hamstrings", Arrays.asList(new Highlight(backLegsHamstringsRes, backSide)));
        muscleGroupImages.put(
            "neck_all",
            Arrays.asList(
                new Highlight(frontNeckRes, frontSide),
                new Highlight(backNeckRes, backSide)
            )
        );
        // Front and back deltoid keys each light one side; shoulders_all below is their union,
        // using the same two drawables.
        muscleGroupImages.put("shoulders_deltoidsfront", Arrays.asList(new Highlight(frontShouldersRes, frontSide)));
        muscleGroupImages.put("shoulders_deltoidsback", Arrays.asList(new Highlight(backShouldersRes, backSide)));
        muscleGroupImages.put(
            "shoulders_all",
            Arrays.asList(
                new Highlight(frontShouldersRes, frontSide),
                new Highlight(backShouldersRes, backSide)
            )
        );

        muscleGroupImages.put("abs_straight", Arrays.asList(new Highlight(frontAbsStraightRes, frontSide)));
        muscleGroupImages.put("abs_obliques", Arrays.asList(new Highlight(frontAbsObliquesRes, frontSide)));
        muscleGroupImages.put(
            "abs_all",
            Arrays.asList(
                new Highlight(frontAbsStraightRes, frontSide),
                new Highlight(frontAbsObliquesRes, frontSide)
            )
        );

        muscleGroupImages.put("arms_biceps", Arrays.asList(new Highlight(frontArmsBicepsRes, frontSide)));
        muscleGroupImages.put("cardiovascular_all", Arrays.asList(new Highlight(frontCardioRes, frontSide)));
        muscleGroupImages.put("chest_all", Arrays.asList(new Highlight(frontChestRes, frontSide)));
        // Lower and upper chest have no drawables of their own and show the whole chest image, as
        // chest_all does.
        muscleGroupImages.put("chest_lower", Arrays.asList(new Highlight(frontChestRes, frontSide)));
        muscleGroupImages.put("chest_upper", Arrays.asList(new Highlight(frontChestRes, frontSide)));
        muscleGroupImages.put("legs_adductor", Arrays.asList(new Highlight(frontLegsAdductorRes, frontSide)));
        muscleGroupImages.put("legs_quads", Arrays.asList(new Highlight(frontLegsQuadsRes, frontSide)));
        muscleGroupImages.put("legs_shins", Arrays.asList(new Highlight(frontLegsShinsRes, frontSide)));

        // "Parent" groups
        muscleGroupImages.put(
            "back_all",
            Arrays.asList(
                new Highlight(backUpperRes, backSide),
                new Highlight(backLatsRes, backSide),
                new Highlight(backLowerRes, backSide)
            )
        );
        // arms_all adds four images: forearms and biceps in front, forearms and triceps on the
        // back.
        muscleGroupImages.put(
            "arms_all",
            Arrays.asList(
                new Highlight(frontArmsForearmsRes, frontSide),
                new Highlight(frontArmsBicepsRes, frontSide),
                new Highlight(backArmsForearmsRes, backSide),
                new Highlight(backArmsTricepsRes, backSide)
            )
        );
        // legs_all combines every leg drawable, five front and four back, so one call adds nine
        // ImageViews.
        muscleGroupImages.put(
            "legs_all",
            Arrays.asList(
                new Highlight(frontLegsAbductorRes, frontSide),
                new Highlight(frontLegsAdductorRes, frontSide),
                new Highlight(frontLegsCalvesRes, frontSide),
                new Highlight(frontLegsQuadsRes, frontSide),
                new Highlight(frontLegsShinsRes, frontSide),
                new Highlight(backLegsGlutesRes, backSide),
                new Highlight(backLegsAbductorRes, backSide),
                new Highlight(backLegsCalvesRes, backSide),
                new Highlight(backLegsHamstringsRes, backSide)
            )
        );
        // The full-body key uses dedicated whole-figure drawables rather than combining the
        // regional ones.
        muscleGroupImages.put(
            "fullbody_all",
            Arrays.asList(
                new Highlight(backFullBodyRes, backSide),
                new Highlight(frontFullBodyRes, frontSide)
            )
        );

        // This is the last step, so the presenter only sees this view once the map and containers
        // are ready.
        presenter.view = this;
    }

    /**
     * Both constructors run the same setup, so a view built in code or from XML behaves alike.
     */
    public MuscleGroupsUsed(Context context) {
        super(context);
        setUpMuscleGroups();
    }

    public MuscleGroupsUsed(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpMuscleGroups();
    }

    /**
     * Plain accessors for the injected fields. setPresenter does not re-run setup, so a presenter
     * set afterwards does not get this view assigned to it.
     */
    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final MuscleGroupsPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(MuscleGroupsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void highlightMuscleGroup(String muscleGroupKey, boolean primary) {
        // Unknown keys return null and are ignored, so an unmapped key adds nothing.
        List<Highlight> highlights = muscleGroupImages.get(muscleGroupKey);
        if (highlights != null) {
            for (Highlight highlight : highlights) {
                // Each call creates fresh ImageViews; calling twice with legs_calves without clear
                // adds four views, two per container.
                ImageView highlightImage = new ImageView(activity);

                // Secondary groups are drawn at 40% opacity; primary ones keep full opacity.
                if (!primary) {
                    highlightImage.setAlpha(0.4f);
                }

                // The drawable is loaded through the injected imageLoader rather than set directly
                // on the view.
                imageLoader.loadResource(highlight.imageRes).into(highlightImage);
                // Views added later sit above earlier ones in a FrameLayout, so primary keys
                // applied after secondary ones appear on top.
                if (highlight.side == frontSide) {
                    ((FrameLayout)findCachedViewById(R.id.highlight_front_container)).addView(highlightImage);
                } else if (highlight.side == backSide) {
                    ((FrameLayout)findCachedViewById(R.id.highlight_back_container)).addView(highlightImage);
                }
            }
        }
    }

    /**
     * Removes every child of both highlight containers; ActivityLoadedHandler calls it before
     * redrawing so highlights do not pile up.
     */
    @Override
    public void clear() {
        ((FrameLayout)findCachedViewById(R.id.highlight_front_container)).removeAllViews();
        ((FrameLayout)findCachedViewById(R.id.highlight_back_container)).removeAllViews();
    }

    /**
     * A lazily created map from view id to the view found for it, so repeated highlights skip
     * findViewById.
     */
    private HashMap<Integer, View> viewCache;

    private View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id caches null, which get also returns, so that lookup is retried each time.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * An immutable pair of a drawable id and a side tag, frontSide or backSide.
     */
    public final class Highlight {
        final int imageRes;
        final int side;

        public Highlight(int imageRes, int side) {
            this.imageRes = imageRes;
            this.side = side;
        }
    }
}
