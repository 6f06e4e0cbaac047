package velrato.android.virtuagym.structure.presentation.screen.socialsearch.model;

/**
 * The tab the search screen opens on; it travels in the launch intent as a Serializable extra.
 */
public enum SocialSearchTab {
    MEMBER, GROUP
}
