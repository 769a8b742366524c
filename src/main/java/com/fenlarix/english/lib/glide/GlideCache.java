package com.fenlarix.english.lib.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import f.h.a.j_2;
import f.h.a.n.c_2;
import f.h.a.s.b;
import app.common2.e_2;

import q.d.a.d_2;

/**
 * Disk cache capped at 100 * 1024 * 1024 = 104,857,600 bytes.
 */
@c_2
public class GlideCache implements b {
    @Override
    public void a(@NonNull @d_2 Context context, @NonNull @d_2 f.h.a.c_2 builder) {
        // 100 MB disk cache
        builder.j(new f.h.a.q.p.b0.d_2(e_2.f(), 100 * 1024 * 1024));
    }

    /**
     * Registers nothing; the default registry is left as is.
     */
    @Override
    public void b(@NonNull @d_2 Context context, @NonNull @d_2 f.h.a.b glide, @NonNull @d_2 j_2 registry) {

    }
}
