package com.tencent.bugly.crashreport.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.proguard.am;
import com.tencent.bugly.proguard.ar;
import com.tencent.bugly.proguard.p;
import com.tencent.bugly.proguard.t;
import com.tencent.bugly.proguard.u;
import com.tencent.bugly.proguard.w;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solvadex.editor.EditorStrings;

/**
 * Stores records of events in a table and uploads the ones not yet sent. A record's e holds the
 * time it was made; its f is -1 until an upload of it succeeds, then the time of that success.
 */
public final class a {
    public Context a;

    /**
     * Counts records of type 1 or 3 made since construction; while it is exactly 1, an upload
     * passes 1 to the packet builder and true as the send's last argument, otherwise 2 and false.
     */
    public int c = 0;
    /**
     * When the next daily type-3 record is due: set by a() to one day (86,400,000 ms) after z.b().
     */
    public long b;
    /**
     * When false, c() uploads nothing.
     */
    public boolean d = true;

    public a(Context context, boolean enabled) {
        this.a = context;
        this.d = enabled;
    }

    /**
     * Keeps the stored records for this key to the newest 20, deletes sent ones older than z.b(),
     * and uploads the unsent ones unless more than 15 records of type 1, 3 or 4 were made in the
     * last 10 minutes.
     */
    private synchronized void c() {
        if (!this.d) {
            return;
        } else {
            u uploadManager;
            if ((uploadManager = u.a()) == null) {
                return;
            } else {
                com.tencent.bugly.crashreport.common.strategy.a strategyManager;
                if ((strategyManager = com.tencent.bugly.crashreport.common.strategy.a.a()) == null) {
                    return;
                } else {
                    if (strategyManager.b()) {
                        if (!uploadManager.b(1001)) {
                            return;
                        }
                    }

                    String queryKey = com.tencent.bugly.crashreport.common.info.a.a(this.a).d;
                    ArrayList<UserInfoBean> toDelete = new ArrayList<>();
                    List<UserInfoBean> userInfos = this.a(queryKey);
                    byte uploadAllowed;
                    if (userInfos != null) {
                        // Example: 23 stored records give an excess of 3, so the three oldest are
                        // deleted.
                        int excess = userInfos.size() - 20;
                        if (excess > 0) {
                            // sort by record time, oldest first, and drop the oldest beyond the limit
                            for (int i = 0; i < userInfos.size() - 1; i++) {
                                for (int j = i + 1; j < userInfos.size(); j++) {
                                    if (userInfos.get(i).e > userInfos.get(j).e) {
                                        UserInfoBean swap = userInfos.get(i);
                                        userInfos.set(i, userInfos.get(j));
                                        userInfos.set(j, swap);
                                    }
                                }
                            }

                            for (int k = 0; k < excess; ++k) {
                                toDelete.add(userInfos.get(k));
                            }
                        }

                        int recentCount = 0;
                        Iterator<UserInfoBean> iterator = userInfos.iterator();

                        while (iterator.hasNext()) {
                            UserInfoBean bean = iterator.next();
                            // Sent records (f is not -1) leave the upload list; those made before
                            // z.b() are deleted as well.
                            if (bean.f != -1L) {
                                iterator.remove();
                                if (bean.e < z.b()) {
                                    toDelete.add(bean);
                                }
                            }

                            // 600000 ms is 10 minutes; every record in that window counts here,
                            // sent or not.
                            if (bean.e > System.currentTimeMillis() - 600000L && (bean.b == 1 || bean.b == 4 || bean.b == 3)) {
                                ++recentCount;
                            }
                        }

                        // More than 15 recent records block this upload; the deletions below still
                        // happen.
                        if (recentCount > 15) {
                            x.d(EditorStrings.resolveText(""), recentCount);
                            uploadAllowed = 0;
                        } else {
                            uploadAllowed = 1;
                        }
                    } else {
                        // A failed read gives an empty list, so nothing is uploaded.
                        userInfos = new ArrayList<>();
                        uploadAllowed = 1;
                    }

                    // Deletes before sending; a(List) removes at most the first 50 of these.
                    if (toDelete.size() > 0) {
                        a(toDelete);
                    }

                    if (uploadAllowed != 0 && userInfos.size() != 0) {
                        x.c(EditorStrings.resolveText(""), userInfos.size());
                        ar packet;
                        // Each step that builds the request can give null, and any null ends this
                        // upload with only a log line.
                        if ((packet = com.tencent.bugly.proguard.a.a(userInfos, this.c == 1 ? 1 : 2)) == null) {
                            x.d(EditorStrings.resolveText(""));
                        } else {
                            byte[] data;
                            if ((data = com.tencent.bugly.proguard.a.a(packet)) == null) {
                                x.d(EditorStrings.resolveText(""));
                            } else {
                                am request;
                                if ((request = com.tencent.bugly.proguard.a.a(this.a, 840, data)) == null) {
                                    x.d(EditorStrings.resolveText(""));
                                } else {
                                    // Final copies for the callback, which runs after c() has
                                    // returned.
                                    final List<UserInfoBean> uploaded = userInfos;
                                    final a manager = this;
                                    t callback = new t() {
                                        @Override
                                        public final void a(boolean success) {
                                            // On success each sent record gets f = now and is
                                            // written back with uploaded = true, which bypasses
                                            // the 20-record cap. On failure the records keep f =
                                            // -1 and go out with the next upload.
                                            if (success) {
                                                x.c(EditorStrings.resolveText(""));
                                                long now = System.currentTimeMillis();

                                                for (UserInfoBean uploadedBean : uploaded) {
                                                    uploadedBean.f = now;
                                                    com.tencent.bugly.crashreport.biz.a.a(manager, uploadedBean, true);
                                                }
                                            }

                                        }
                                    };
                                    String strategyAddress = com.tencent.bugly.crashreport.common.strategy.a.a().c().p;
                                    String defaultAddress = StrategyBean.a;

                                    u.a().a(1001, request, strategyAddress, defaultAddress, callback, this.c == 1);
                                }
                            }
                        }
                    } else {
                        x.c(EditorStrings.resolveText(""));
                    }

                }
            }
        }
    }

    /**
     * Writes the record and, when the write succeeds, keeps the row id in bean.a so later writes
     * and deletes reach the same row. A null bean is ignored.
     */
    public static void a(a manager, UserInfoBean bean, boolean uploaded) {
        if (bean != null) {
            // new non-type-1 records are not stored once 20 records exist
            if (!uploaded && bean.b != 1) {
                List<UserInfoBean> existing = manager.a(com.tencent.bugly.crashreport.common.info.a.a(manager.a).d);
                if (existing != null && existing.size() >= 20) {
                    x.a(EditorStrings.resolveText(""), existing.size());
                    return;
                }
            }

            ContentValues values = a(bean);
            long rowId;
            // A negative result means the write failed; bean.a then keeps its old value.
            if ((rowId = p.a().a(EditorStrings.resolveText(""), values, null, true)) >= 0L) {
                x.c(EditorStrings.resolveText(""), EditorStrings.resolveText(""), rowId);
                bean.a = rowId;
            }

        }
    }

    public final void b() {
        w dispatcher;
        if ((dispatcher = w.a()) != null) {
            dispatcher.a(new a$b(this));
        }
    }

    /**
     * Makes a record of the given type for c_2 to save; with syncAfter an upload follows the save.
     * Types 1 and 3 are always recorded, other types only when there is no strategy manager or its
     * strategy's f is set.
     */
    public final void a(int type, boolean syncAfter, long reserved) {
        com.tencent.bugly.crashreport.common.strategy.a strategyManager;
        if ((strategyManager = com.tencent.bugly.crashreport.common.strategy.a.a()) == null || strategyManager.c().f || type == 1 || type == 3) {
            if (type == 1 || type == 3) {
                ++this.c;
            }

            com.tencent.bugly.crashreport.common.info.a info = com.tencent.bugly.crashreport.common.info.a.a(this.a);
            UserInfoBean bean;
            (bean = new UserInfoBean()).b = type;
            bean.c = info.d;
            bean.d = info.g();
            bean.e = System.currentTimeMillis();
            // -1 marks the record as not yet uploaded; c() depends on this.
            bean.f = -1L;
            bean.n = info.j;
            byte firstFlag;
            if (type == 1) {
                firstFlag = 1;
            } else {
                firstFlag = 0;
            }

            bean.o = firstFlag;
            bean.l = info.a();
            bean.m = info.p;
            bean.g = info.q;
            bean.h = info.r;
            bean.i = info.s;
            bean.k = info.t;
            bean.r = info.u();
            bean.s = info.z();
            bean.p = info.A();
            bean.q = info.B();
            // c_2 fills in j just before it writes the record.
            w.a().a(new c_2(bean, syncAfter), 0L);
        } else {
            x.e(EditorStrings.resolveText(""));
        }
    }

    /**
     * Schedules d for 5 seconds after one day past z.b(); d then records type 3 and calls a()
     * again, so this repeats every day. Example: with z.b() 2 hours ago, the delay is 22 hours
     * plus 5 seconds.
     */
    public final void a() {
        this.b = z.b() + 86400000L;
        w.a().a(new d(), this.b - System.currentTimeMillis() + 5000L);
    }

    /**
     * Reads the stored records, filtered by key unless z.a(key) holds. Returns null, not an empty
     * list, when the read throws. Rows that cannot be parsed are deleted along the way.
     */
    public final List<UserInfoBean> a(String key) {
        ArrayList<UserInfoBean> result = null;
        Cursor cursor = null;

        try {
            String selection = null;
            if (!z.a(key)) {
                selection = new StringBuilder(EditorStrings.resolveText("")).append(key)
                        .append(EditorStrings.resolveText("")).toString();
            }

            if ((cursor = p.a().a(EditorStrings.resolveText(""), null, selection, null, null, true)) != null) {
                StringBuilder invalidIds = new StringBuilder();
                result = new ArrayList<>();

                while (cursor.moveToNext()) {
                    UserInfoBean bean;
                    if ((bean = a(cursor)) != null) {
                        result.add(bean);
                    } else {
                        // rows that cannot be read are collected for deletion
                        try {
                            long id = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
                            invalidIds.append(EditorStrings.resolveText(""));
                            invalidIds.append(EditorStrings.resolveText(""));
                            invalidIds.append(id);
                        } catch (Throwable e) {
                            x.d(EditorStrings.resolveText(""));
                        }
                    }
                }

                String collected;
                if ((collected = invalidIds.toString()).length() > 0) {
                    // substring(4) drops the separator that leads the clause, so the separator
                    // text appended for each id must be exactly 4 characters.
                    String where = collected.substring(4);
                    int deleted = p.a().a(EditorStrings.resolveText(""), where, null, null, true);
                    x.d(EditorStrings.resolveText(""), EditorStrings.resolveText(""), deleted);
                }
            }
        } catch (Throwable e) {
            // The finally closes the cursor even if logging throws.
            try {
                if (!x.a(e)) {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return null;
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Deletes the listed rows by id. Only the first 50 go into the clause; the rest stay stored.
     */
    public static void a(List<UserInfoBean> list) {
        if (list != null && list.size() != 0) {
            StringBuilder where = new StringBuilder();

            for (int i = 0; i < list.size() && i < 50; ++i) {
                UserInfoBean bean = list.get(i);
                where.append(EditorStrings.resolveText(""));
                where.append(EditorStrings.resolveText(""));
                where.append(bean.a);
            }

            String built;
            // As at the unreadable-row delete, substring(4) depends on a 4-character separator.
            String clause = (built = where.toString()).length() > 0 ? built.substring(4) : built;
            where.setLength(0);

            int deleted;
            try {
                deleted = p.a().a(EditorStrings.resolveText(""), clause, null, null, true);
                x.c(EditorStrings.resolveText(""), EditorStrings.resolveText(""), deleted);
            } catch (Throwable e) {
                if (!x.a(e)) {
                    e.printStackTrace();
                    return;
                }
            }
        }

    }

    /**
     * Null on null input or on any failure. The row id goes in only when it is positive, so a
     * record with no id yet is written without one.
     */
    public static ContentValues a(UserInfoBean bean) {
        if (bean == null) {
            return null;
        } else {
            try {
                ContentValues values = new ContentValues();
                if (bean.a > 0L) {
                    values.put(EditorStrings.resolveText(""), bean.a);
                }

                values.put(EditorStrings.resolveText(""), bean.e);
                values.put(EditorStrings.resolveText(""), bean.f);
                values.put(EditorStrings.resolveText(""), bean.b);
                values.put(EditorStrings.resolveText(""), bean.c);
                // The whole bean is stored as bytes; a(Cursor) reads them back with
                // UserInfoBean.CREATOR.
                values.put(EditorStrings.resolveText(""), z.a(bean));
                return values;
            } catch (Throwable e) {
                if (!x.a(e)) {
                    e.printStackTrace();
                }

                return null;
            }
        }
    }

    /**
     * Rebuilds a record from its stored bytes and sets a from the row's id column. Gives null when
     * the bytes are missing or reading fails, and a(String) then deletes that row.
     */
    public static UserInfoBean a(Cursor cursor) {
        if (cursor == null) {
            return null;
        } else {
            try {
                byte[] blob;
                if ((blob = cursor.getBlob(cursor.getColumnIndex(EditorStrings.resolveText("")))) == null) {
                    return null;
                } else {
                    long id = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
                    UserInfoBean bean;
                    if ((bean = z.a(blob, UserInfoBean.CREATOR)) != null) {
                        bean.a = id;
                    }

                    return bean;
                }
            } catch (Throwable e) {
                if (!x.a(e)) {
                    e.printStackTrace();
                }

                return null;
            }
        }
    }

    public static long b(a manager) {
        return manager.b;
    }

    public static void a(a manager) {
        manager.c();
    }

    /**
     * Fills in j, saves the record as not yet uploaded, then starts an upload when a is set.
     * Exceptions are logged, not thrown.
     */
    public final class c_2 implements Runnable {
        public a c = a.this;
        public UserInfoBean b;
        public boolean a = false;

        public c_2(UserInfoBean bean, boolean syncAfter) {
            this.b = bean;
            this.a = syncAfter;
        }

        @Override
        public final void run() {
            try {
                if (this.b != null) {
                    UserInfoBean bean;
                    if ((bean = this.b) != null) {
                        com.tencent.bugly.crashreport.common.info.a info;
                        if ((info = com.tencent.bugly.crashreport.common.info.a.b()) != null) {
                            bean.j = info.e();
                        }
                    }

                    x.c(EditorStrings.resolveText(""));
                    // false marks a new record, so the 20-record cap applies unless its type is 1.
                    com.tencent.bugly.crashreport.biz.a.a(this.c, this.b, false);
                }

                if (this.a) {
                    a manager = this.c;
                    w dispatcher;
                    if ((dispatcher = w.a()) != null) {
                        manager.b();
                    }
                }
            } catch (Throwable e) {
                if (!x.a(e)) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Makes the daily record. When it runs early, it reschedules itself for the time left plus 5
     * seconds instead of recording.
     */
    public final class d implements Runnable {
        public a a = a.this;

        @Override
        public final void run() {
            long now = System.currentTimeMillis();
            if (now < a.b(this.a)) {
                w.a().a(this.a.new d(), a.b(this.a) - now + 5000L);
            } else {
                this.a.a(3, false, 0L);
                this.a.a();
            }
        }
    }

    /**
     * Starts an upload on every run and reschedules itself with the same interval.
     */
    public final class e implements Runnable {
        public a b = a.this;
        /**
         * Defaults to 6 hours (21,600,000 ms); the constructor replaces it.
         */
        public long a = 21600000L;

        public e(long interval) {
            this.a = interval;
        }

        @Override
        public final void run() {
            a manager = this.b;
            w dispatcher;
            if ((dispatcher = w.a()) != null) {
                manager.b();
            }

            a owner = this.b;
            long interval = this.a;
            w.a().a(owner.new e(interval), interval);
        }
    }
}
