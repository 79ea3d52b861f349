package app.image.request;

import a.b.b.a.a.a_2;
import b.b.a.c.b.p;
import b.b.a.c.d.a.h;
import b.b.a.c.d.a.j;
import b.b.a.c.d.a.q;
import b.b.a.c.i;
import b.b.a.c.m;
import b.b.a.g.g;

public final class RequestOptions extends g implements Cloneable {

    // Copies every option that is set on the given options into this one.
    @Override
    public final RequestOptions a(g gVar) {
        if (v) {
            return (RequestOptions) clone().a(gVar);
        }

        if (g.a(gVar.a_4, 2)) {
            b_4 = gVar.b_4;
        }
        if (g.a(gVar.a_4, 262144)) {
            w = gVar.w;
        }
        if (g.a(gVar.a_4, 1048576)) {
            z = gVar.z;
        }
        if (g.a(gVar.a_4, 4)) {
            c = gVar.c;
        }
        if (g.a(gVar.a_4, 8)) {
            d = gVar.d;
        }

        if (g.a(gVar.a_4, 16)) {
            e = gVar.e;
            f = 0;
            a_4 &= ~32;
        }

        if (g.a(gVar.a_4, 32)) {
            f = gVar.f;
            e = null;
            a_4 &= ~16;
        }

        if (g.a(gVar.a_4, 64)) {
            g_3 = gVar.g_3;
            h = 0;
            a_4 &= ~128;
        }

        if (g.a(gVar.a_4, 128)) {
            h = gVar.h;
            g_3 = null;
            a_4 &= ~64;
        }

        if (g.a(gVar.a_4, 256)) {
            i = gVar.i;
        }

        if (g.a(gVar.a_4, 512)) {
            k = gVar.k;
            j_2 = gVar.j_2;
        }

        if (g.a(gVar.a_4, 1024)) {
            l = gVar.l;
        }

        if (g.a(gVar.a_4, 4096)) {
            s = gVar.s;
        }

        if (g.a(gVar.a_4, 8192)) {
            o = gVar.o;
            p_2 = 0;
            a_4 &= ~16384;
        }

        if (g.a(gVar.a_4, 16384)) {
            p_2 = gVar.p_2;
            o = null;
            a_4 &= ~8192;
        }

        if (g.a(gVar.a_4, 32768)) {
            u = gVar.u;
        }

        if (g.a(gVar.a_4, 65536)) {
            n = gVar.n;
        }

        if (g.a(gVar.a_4, 131072)) {
            m = gVar.m;
        }

        if (g.a(gVar.a_4, 2048)) {
            r.putAll(gVar.r);
            y = gVar.y;
        }

        if (g.a(gVar.a_4, 524288)) {
            x = gVar.x;
        }

        if (!n) {
            r.clear();
            a_4 &= ~2048;
            m = false;
            a_4 &= ~131072;
            y = true;
        }

        a_4 |= gVar.a_4;

        q.a(gVar.q);

        h();

        return this;
    }

    @Override
    public g b() {
        return (RequestOptions) c(j.b_4, new b.b.a.c.d.a.g());
    }

    @Override
    public g clone() {
        return (RequestOptions) super.clone();
    }

    @Override
    public g a(float f) {
        if (v) {
            return clone().a(f);
        }

        if (f < 0 || f > 1) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        this.b_4 = f;
        a_4 |= 2;

        h();
        return this;
    }

    @Override
    public g a(p pVar) {
        if (v) {
            return clone().a(pVar);
        }

        a_2.a(pVar, "Argument must not be null");
        this.c = pVar;
        a_4 |= 4;

        h();
        return this;
    }

    @Override
    public g e() {
        return (RequestOptions) b(j.b_4, new b.b.a.c.d.a.g());
    }

    @Override
    public g f() {
        return (RequestOptions) a(j.c, new h());
    }

    @Override
    public g g() {
        return (RequestOptions) a(j.a, new q());
    }

    @Override
    public g a(b.b.a.j jVar) {
        if (v) {
            return clone().a(jVar);
        }

        a_2.a(jVar, "Argument must not be null");
        this.d = jVar;
        a_4 |= 8;

        h();
        return this;
    }

    @Override
    public g a(j jVar) {
        i option = j.f;
        a_2.a(jVar, "Argument must not be null");
        return (RequestOptions) a(option, jVar);
    }

    @Override
    public g b(boolean z) {
        if (v) {
            return clone().b(z);
        }

        this.z = z;
        a_4 |= 1048576;

        h();
        return this;
    }

    @Override
    public g b(int i, int j) {
        if (v) {
            return clone().b(i, j);
        }

        this.k = i;
        this.j_2 = j;
        a_4 |= 512;

        h();
        return this;
    }

    @Override
    public g a(m mVar) {
        return (RequestOptions) a(mVar, true);
    }

    @Override
    public g a(boolean z) {
        if (v) {
            return clone().a(z);
        }

        this.i = !z;
        a_4 |= 256;

        h();
        return this;
    }

    @Override
    public g a(Class cls) {
        if (v) {
            return clone().a(cls);
        }

        a_2.a((Object) cls, "Argument must not be null");
        this.s = cls;
        a_4 |= 4096;

        h();
        return this;
    }

    @Override
    public g a(i iVar, Object obj) {
        if (v) {
            return clone().a(iVar, obj);
        }

        a_2.a(iVar, "Argument must not be null");
        a_2.a(obj, "Argument must not be null");
        q.a(iVar, obj);

        h();
        return this;
    }

    @Override
    public g a(b.b.a.c.g gVar) {
        if (v) {
            return clone().a(gVar);
        }

        a_2.a(gVar, "Argument must not be null");
        this.l = gVar;

        a_4 |= 1024;
        h();
        return this;
    }

    // Locks the options; later changes are made on a clone.
    @Override
    public g a() {
        if (t && !v) {
            throw new IllegalStateException("You cannot auto lock an already locked options object"
                    + ", try clone() first");
        }
        v = true;
        return (RequestOptions) d();
    }

    @Override
    public g d() {
        t = true;
        return this;
    }

}
