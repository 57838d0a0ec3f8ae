/*
 * Carries a title and a content string together as one event object.
 */
package com.renneno.jiedan.event;

public class AliEvent {
    public String title;
    public String content;

    public AliEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
