/*
 * Plain holder of one chat id with an optional nick and avatar; the constructor sets only the id,
 * so nick and avatar stay null until set, and display code falls back to the id when they are
 * empty.
 */
package com.hyphenate.easeui.domain;

/**
 * A chat contact (a user or a group) as shown in the chat screens: the chat id with the nick and
 * avatar to display for it.
 */
public class EaseUser {

    private String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
