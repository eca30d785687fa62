/*
 * Carries a list of LoginRsp email configs, stored by reference as the constructor receives it.
 */
package com.telnoria.android.event;

import com.telnoria.android.model.LoginRsp;

import java.util.List;

public class DeadEmailEvent {
    public List<LoginRsp.LoginInfo.EmailConfig> deadEmails;

    public DeadEmailEvent(List<LoginRsp.LoginInfo.EmailConfig> deadEmails) {
        this.deadEmails = deadEmails;
    }
}
