/*
 * Asynchronously builds the text saying who liked a stream item. It fetches page 1 with up to 200
 * likes, from the message repository when the item derivedFromMessage and otherwise from the
 * social-update repository. An error yields an empty list, the current user is moved to the front,
 * and the names are then formatted into a localized sentence. The public fields must be assigned
 * before buildLikesText is called. The fetch is subscribed on the io scheduler, and the result is
 * observed on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.widget.streamitem.likes;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.message.repository.MessageRepository;
import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.domain.model.usercompact.User;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class LikesTextFormatter {
    public UserProfile userSession;
    public ResourceProvider resources;
    public SocialUpdateRepository socialUpdateApi;
    public MessageRepository messageApi;

    public final Single<String> buildLikesText(StreamItem streamItem) {
        ActivityStreamItem activityStreamItem = streamItem.socialUpdate;
        int id = activityStreamItem.updateId;
        // Falling back to an empty list means a failed fetch produces "" instead of an error for
        // the subscriber.
        return (activityStreamItem.derivedFromMessage ? this.messageApi.getMessageLikes(id, 1, 200) : this.socialUpdateApi.fetchLikes(id, 1, 200)).onErrorResumeNext(ScalarSynchronousSingle.create(new ArrayList<>())).map(new CurrentUserFirstMapper()).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                List list = (List) obj;
                LikesTextFormatter likesTextFormatter = LikesTextFormatter.this;
                int size = list.size();
                // The cases depend on the list size. With one like, only the user's own like gets
                // its own string. With two, the result is "A and B". With three or more, such as
                // 5, it is "You, Ann and" plus the plural for 3 others. Every non-empty case
                // except own-only passes through the liked_this plural with the full count.
                if (size > 0) {
                    String format;
                    if (size == 1) {
                        User user = (User) list.get(0);
                        format = likesTextFormatter.formatUserName(user);
                        // CurrentUserFirstMapper has already put the current user at index 0, so
                        // checking the single entry is enough here.
                        if (user.id == likesTextFormatter.userSession.getUserId()) {
                            return likesTextFormatter.resources.getFormattedString(R.string.social_only_own_user_likes_this, format);
                        }
                    } else if (size == 2) {
                        // The ENGLISH locale only fixes the formatting, while the joining word
                        // "and" still comes from the localized resources.
                        format = String.format(Locale.ENGLISH, "%s %s %s", new Object[]{likesTextFormatter.formatUserName((User) list.get(0)), likesTextFormatter.resources.getString(R.string.social_people_that_like_this_and), likesTextFormatter.formatUserName((User) list.get(1))});
                    } else {
                        Locale locale = Locale.ENGLISH;
                        Object[] formatArgs = new Object[4];
                        formatArgs[0] = likesTextFormatter.formatUserName((User) list.get(0));
                        formatArgs[1] = likesTextFormatter.formatUserName((User) list.get(1));
                        formatArgs[2] = likesTextFormatter.resources.getString(R.string.social_people_that_like_this_and);
                        formatArgs[3] = likesTextFormatter.resources.getQuantityStringWithObject(R.plurals.social_others, size - 2, (size - 2) + "");
                        format = String.format(locale, "%s, %s %s %s", formatArgs);
                    }
                    return likesTextFormatter.resources.getQuantityStringWithObject(R.plurals.social_liked_this, size, format);
                }
                // When there are no likes, or the fetch failed, the result is an empty string.
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The current user is shown as the localized "you" string, and anyone else by their name.
     */
    final String formatUserName(User user) {
        String name = user.name;
        if (user.id == this.userSession.getUserId()) {
            return this.resources.getString(R.string.social_you);
        }
        return name;
    }

    /** Moves the current user's like, if any, to the front of the list. */
    private final class CurrentUserFirstMapper implements Func1 {
        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            User currentUserLike = null;
            for (Object like : list) {
                User user = (User) like;
                // Users are matched by id, and only the first match is moved.
                if (user.id == userSession.getUserId()) {
                    currentUserLike = user;
                    break;
                }
            }
            if (currentUserLike != null) {
                // The list is changed in place by removing the user and inserting them at index 0,
                // so it must be mutable.
                list.remove(currentUserLike);
                list.add(0, currentUserLike);
            }
            return list;
        }
    }
}
