/*
 * Immutable event pairing a post-login user model with a tag string; both are set once in the
 * constructor and exposed only through getters.
 */
package com.prinelix.novel.app.mobile.events;

import com.prinelix.novel.app.models.PostLoginUsrModel;

public class SocialLoginSuccessEvent {

    private PostLoginUsrModel postLoginUsrModel;
    private String tag;

    public SocialLoginSuccessEvent(PostLoginUsrModel postLoginUsrModel, String tag) {
        this.postLoginUsrModel = postLoginUsrModel;
        this.tag = tag;
    }

    public PostLoginUsrModel getPostLoginUsrModel() {
        return postLoginUsrModel;
    }

    public String getTag() {
        return tag;
    }
}
