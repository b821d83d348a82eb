/*
 * Seven public int constants, given consecutive values in a static initializer; being final and
 * set there, they cannot change after the class loads.
 */
package com.google.android.gms.ads.t;

public final class a_2
{
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;
    
    static {
        s1 = 2131427460;
        s2 = 2131427461;
        s3 = 2131427462;
        s4 = 2131427463;
        s5 = 2131427464;
        s6 = 2131427465;
        s7 = 2131427466;
    }
}
