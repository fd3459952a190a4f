/*
 * Points to the last read message in a talk by its talk, user, sender and message ids.
 */
package com.veldatia.gold.client.model;

public class LastReadBean {
        public int talk_id;
        public int user_id;
        public int sender_id;
        public int message_id;
    }
