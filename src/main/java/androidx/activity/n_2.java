/*
 * Gathers static helpers for many separate jobs: starting and resuming coroutines, Aztec, QR and
 * Data Matrix barcode steps, UTF-8 decoding, building JSON parsing errors, building views and
 * drawables, rounding numbers and checking permissions. The static helpers keep no state between
 * calls and never write the static fields. Several feed each other: E packs a throwable into a
 * failed result that O0, x0 and v0 hand on, and I0 unpacks it again; C and D create continuations
 * that O0 starts through Y; K0 shortens values for the parsing error texts; m0 and c0 are thrown
 * by s0; T0 gives the continuation-byte test for the UTF-8 decoders. The instance methods
 * implement the declared interfaces: a host lookup, a Data Matrix writer, a byte-buffer file
 * writer, listener registration and a binder-to-service conversion.
 */
package androidx.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.a0_2;

import app.AppComponent;
import app.AppConfig;

import appops.AppOpsApi23;
import appops.AppOpsApi29;

import barcode.BarcodeFormat;
import barcode.Dimension;
import barcode.EncodeHintType;
import barcode.Writer;

import bitmatrix.BitArray;
import bitmatrix.BitMatrix;

import buffers.ByteBuffers;

import bytes.Buffer;
import bytes.SegmentedByteString;

import collections.ArrayUtils;
import collections.EmptyList;
import collections.EmptySet;
import collections.IntIterator;

import colors.ContextColors;

import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.zzgpy;
import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.stats.zze;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.play.core.assetpacks.v1_2;

import compat.ObjectUtils;

import continuations.BaseContinuationImpl;
import continuations.ContinuationImpl;

import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import datamatrix.EncoderContext;
import datamatrix.ErrorCorrection;
import datamatrix.ModeEncoder;
import datamatrix.SymbolInfo;
import datamatrix.SymbolShapeHint;
import datamatrix.TextEncoder;
import datamatrix.X12Encoder;

import div.DimensionValue;
import div.Point;
import div.SizeUnit;
import div.Styles;
import div.Variable;

import drawing.TextParams;

import encoders.EncoderVariant;

import encoding.Encoder;
import encoding.Options;

import errors.UnexpectedBranchException;

import events.EventListener;

import expressions.ExpressionResolver;

import fonts.TypefaceProvider;

import functions.Function1;
import functions.Function2;

import intrinsics.BinaryContinuation;
import intrinsics.CoroutineSingletons;
import intrinsics.RestrictedBinaryContinuation;
import intrinsics.RestrictedUnaryContinuation;
import intrinsics.UnaryContinuation;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import jsonsource.JsonArraySource;
import jsonsource.JsonObjectSource;

import jvm.ArrayIterator;
import jvm.ClassReference;
import app.utils.NullChecks;
import app.utils.SharedUtils;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.c1_2;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.i1_2;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.j1_2;
import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.l0_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.q1_2;
import kotlinx.coroutines.v0_2;
import kotlinx.coroutines.w_2;
import kotlinx.coroutines.x_2;
import kotlinx.coroutines.y1_2;
import kotlinx.coroutines.y_2;
import kotlinx.coroutines.z_2;

import lang.Result;
import lang.Unit;

import net.Dns;

import org.json.JSONArray;
import org.json.JSONObject;

import overflow.Overflow;

import parsing.ParsingEnvironment;
import parsing.ParsingErrorLogger;
import parsing.ParsingException;
import parsing.ParsingExceptionReason;

import qrcode.ByteMatrix;

import random.Random;

import ranges.IntProgression;
import ranges.IntProgressionIterator;
import ranges.IntRange;

import rating.RateBarStyle;

import reedsolomon.GenericGF;

import reflect.KClass;

import result.Outcome;
import result.ScreenActivity;

import review.BinderConverter;
import review.InAppReviewService;
import review.InAppReviewServiceProxy;
import review.ReviewServiceBase;

import tasks.Task;
import tasks.TaskQueue;
import tasks.TaskRunner;

import text.StringSearch;
import text.StringSlicing;

import util.DivUtils;
import util.RangeUtils;

import validation.ValueValidator;

import views.InterceptingView;

/**
 * The class has no instance fields and its instance methods rely only on their arguments. Every
 * instance therefore behaves the same, including the shared ones in e, f and h.
 */
public class n_2 implements EventListener, BinderConverter, Encoder, com.bumptech.glide.manager.h_2,
        com.bumptech.glide.manager.g_2, zzbu, zze, Writer, Dns {
    /**
     * Mutable static slots. No method in this class reads or writes them.
     */
    public static Context c;
    public static zzab d;
    public static n_2 i;
    public static final n_2 e = new n_2();
    public static final n_2 f = new n_2();
    public static final v1_2 g = new v1_2(0);
    public static final n_2 h = new n_2();
    public static final int[] j = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12};
    public static final Symbol k = new Symbol("RESUME_TOKEN");
    public static final Symbol l;
    public static final Symbol m;

    static {
        // The EMPTY symbol is built but not stored, so nothing here can compare against it.
        new Symbol("EMPTY");
        l = new Symbol("POLL_FAILED");
        m = new Symbol("NULL");
    }

    /**
     * The int argument is ignored, so both constructors produce identical instances.
     */
    public n_2(int i) {
    }

    public n_2() {
    }

    // Closes the resource; a failure while closing is attached to the pending one.
    public static final void A(Closeable closeable, Throwable cause) {
        try {
            // A null closeable makes the call do nothing. When cause is null, a close failure
            // propagates as it is. Otherwise the pending exception stays primary.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        SharedUtils.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Whatever escapes, including a checked IOException from close, is rethrown unchanged
            // through sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Math.round(float) rounds half toward positive infinity and saturates. So 2.5F gives 3, -2.5F
     * gives -2, and values past the int range give Integer.MAX_VALUE or MIN_VALUE. NaN is rejected
     * first because Math.round would silently turn it into 0.
     */
    public static final int A0(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /**
     * Builds a 50 by 50 oval filled with color 0, which is fully transparent in ARGB, so nothing
     * visible is painted until the caller changes the paint color.
     */
    public static ShapeDrawable B() {
        Shape shape = new OvalShape();
        shape.resize(50.0F, 50.0F);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(0);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    // Index of the segment that holds the given byte position.
    public static final int B0(SegmentedByteString byteString, int pos) {
        // Binary search over the first segments.length entries of directory, which must be
        // ascending, for the key pos + 1. A hit returns that index. A miss ends with mid = -low -
        // 1, and ~mid turns that back into low, the first entry larger than the key. Example with
        // entries 3, 7, 10: pos 2 looks for 3 and returns 0. Pos 3 looks for 4, misses with low at
        // 1, and returns 1. The unsigned shift keeps the midpoint positive even when low + high
        // overflows.
        NullChecks.checkNotNullParameter(byteString, "<this>");
        int key = pos + 1;
        int length = byteString.segments.length;
        int[] directory = byteString.directory;
        NullChecks.checkNotNullParameter(directory, "<this>");
        int high = length - 1;
        int low = 0;
        while (true) {
            int mid;
            if (low <= high) {
                mid = low + high >>> 1;
                int midValue = directory[mid];
                if (midValue < key) {
                    low = mid + 1;
                    continue;
                }
                if (midValue > key) {
                    high = mid - 1;
                    continue;
                }
            } else {
                mid = -low - 1;
            }
            return mid < 0 ? ~mid : mid;
        }
    }

    /**
     * Creates a fresh continuation that will run block and report to completion. Suspend lambdas
     * that extend BaseContinuationImpl create their own. Any other Function1 is wrapped, and an
     * EmptyCoroutineContext on the completion selects the restricted wrapper. O0 passes such a
     * result through Y before resuming it.
     */
    public static final Continuation C(Function1 block, Continuation completion) {
        NullChecks.checkNotNullParameter(block, "<this>");
        NullChecks.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        if (block instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) block).create(completion);
        } else {
            CoroutineContext context = completion.getContext();
            continuation = context == EmptyCoroutineContext.INSTANCE ? new RestrictedUnaryContinuation(block, completion)
                    : new UnaryContinuation(completion, context, block);
        }
        return continuation;
    }

    /**
     * Stores the owner as a view tag under a fixed resource id key. Any lookup must read that same
     * key, and a second call replaces the owner stored earlier.
     */
    public static final void C0(View view, m_2 onBackPressedDispatcherOwner) {
        NullChecks.checkNotNullParameter(view, "<this>");
        NullChecks.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        view.setTag(2131362822, onBackPressedDispatcherOwner);
    }

    /**
     * Two-argument counterpart of C. The receiver goes either to create or into the wrapper, so
     * block later runs with it as its first argument.
     */
    public static final Continuation D(Function2 block, Object receiver, Continuation completion) {
        NullChecks.checkNotNullParameter(block, "<this>");
        NullChecks.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        if (block instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            continuation = context == EmptyCoroutineContext.INSTANCE
                    ? new RestrictedBinaryContinuation(block, receiver, completion)
                    : new BinaryContinuation(completion, context, block, receiver);
        }
        return continuation;
    }

    /**
     * Packs the exception into a failed Result value. I0 is the inverse: given such a value, it
     * rethrows the exception.
     */
    public static final Result.Failure E(Throwable exception) {
        NullChecks.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Pressed and secondary color resources fall back to defaultRateBarStyle when style leaves
     * them null, and checkNotNull fails if the default lacks them too. The enabled-state color
     * always comes from the default style's background, while the shape fill uses
     * style.backgroundColor.
     */
    public static RippleDrawable F(Context context, RateBarStyle style, RateBarStyle defaultRateBarStyle) {
        NullChecks.checkNotNullParameter(style, "style");
        NullChecks.checkNotNullParameter(defaultRateBarStyle, "defaultRateBarStyle");
        Object lock = ContextColors.LOCK;
        int defaultColor = ContextColors.ColorApi.getColor(context, defaultRateBarStyle.backgroundColor);
        Number pressedColorRes = style.pressedColor;
        int pressedRes;
        if (pressedColorRes != null) {
            pressedRes = pressedColorRes.intValue();
        } else {
            Integer fallbackPressedRes = defaultRateBarStyle.pressedColor;
            NullChecks.checkNotNull(fallbackPressedRes);
            pressedRes = fallbackPressedRes;
        }
        int pressedColor = ContextColors.ColorApi.getColor(context, pressedRes);
        Integer secondaryColorRes = style.secondaryColor;
        int secondaryRes;
        if (secondaryColorRes != null) {
            secondaryRes = secondaryColorRes;
        } else {
            Integer fallbackSecondaryRes = defaultRateBarStyle.secondaryColor;
            NullChecks.checkNotNull(fallbackSecondaryRes);
            secondaryRes = fallbackSecondaryRes;
        }
        int[] colors = {pressedColor, defaultColor, ContextColors.ColorApi.getColor(context, secondaryRes)};
        // Pressed, then enabled, then any other state (disabled), in the order of the colors.
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_enabled}, {}};
        ColorStateList list = new ColorStateList(states, colors);
        GradientDrawable drawable = new GradientDrawable();
        // The radius is 8 dp converted with the system display density and truncated: at density
        // 2.75 it is 22 pixels, at 1.5 it is 12.
        drawable.setCornerRadius((int) (8 * Resources.getSystem().getDisplayMetrics().density));
        drawable.setColor(ContextColors.ColorApi.getColor(context, style.backgroundColor));
        // With a null mask, the ripple is clipped to the content drawable's rounded shape.
        return new RippleDrawable(list, drawable, null);
    }

    /**
     * Returns EmptySet for no elements, an immutable singleton for one, and otherwise a
     * LinkedHashSet that keeps first-seen order and drops duplicates. For example, a, b, a gives
     * the set a, b. The inner size checks repeat the outer length test and change nothing.
     */
    public static final Set F0(Object... elements) {
        int length = elements.length;
        Set result = EmptySet.INSTANCE;
        if (length > 0) {
            int size = elements.length;
            if (size != 0) {
                if (size != 1) {
                    LinkedHashSet set = new LinkedHashSet<>(SharedUtils.mapCapacity(elements.length));
                    result = set;
                    ArrayUtils.addAll(set, elements);
                } else {
                    result = Collections.singleton(elements[0]);
                    NullChecks.checkNotNullExpressionValue(result, "singleton(element)");
                }
            }
        }
        return result;
    }

    public static final Object G(long timeMillis, Continuation continuation) {
        // Zero or negative times return Unit at once without suspending.
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        // The intercepted continuation is wrapped, and the wrapper is handed with the time to the
        // j method of the context's i0_2 element when there is one, and to f0_2.a otherwise.
        kotlinx.coroutines.h_2 cancellable = new kotlinx.coroutines.h_2<>(1, Y(continuation));
        cancellable.v();
        // Long.MAX_VALUE skips the j call entirely, so nothing is scheduled in that case.
        if (timeMillis < Long.MAX_VALUE) {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            CoroutineContext.Element element = cancellable.g.get(key);
            i0_2 delay;
            if (element instanceof i0_2) {
                delay = (i0_2) element;
            } else {
                delay = null;
            }
            (delay == null ? f0_2.a : delay).j(timeMillis, cancellable);
        }
        // COROUTINE_SUSPENDED is passed up so the caller suspends. Any other value from u() yields
        // Unit.
        Object result = cancellable.u();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Stuffs bits so that no word is all zeros or all ones.
    public static BitArray G0(int wordSize, BitArray bits) {
        BitArray out = new BitArray();
        // Positions past size count as set bits, so a final partial word is padded with ones. mask
        // has every bit but the lowest set, for example 62 for six-bit words.
        int size = bits.size;
        int mask = (1 << wordSize) - 2;
        for (int i = 0; i < size; i += wordSize) {
            int word = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                int index = i + bit;
                if (index >= size || bits.get(index)) {
                    word |= 1 << wordSize - 1 - bit;
                }
            }
            // When the top wordSize - 1 bits are all ones, the word is emitted with 0 as its last
            // bit. When they are all zeros, it is emitted with 1 there. Either way only wordSize -
            // 1 input bits were used, so i-- rewinds one position and the displaced bit starts the
            // next word. Six-bit example: 111111 becomes 111110 and 000000 becomes 000001, each
            // with its last bit read again, while 101100 passes through unchanged.
            int masked = word & mask;
            if (masked != mask) {
                if (masked != 0) {
                    out.appendBits(word, wordSize);
                    continue;
                }
                masked = word | 1;
            }
            out.appendBits(masked, wordSize);
            i--;
        }
        return out;
    }

    /**
     * Reports that building the value under key failed because of a nested parsing failure. cause
     * is kept as the exception's cause, and the JSON object plus its summary are attached as the
     * source.
     */
    public static final ParsingException H(JSONObject json, String key, ParsingException cause) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.DEPENDENCY_FAILED,
                a0_2.i("Value for key '", key, "' is failed to create"), cause, new JsonObjectSource(json),
                SharedUtils.jsonObjectSummary(json));
    }

    /**
     * Rethrows only errors a catch block must not swallow: VirtualMachineError (such as
     * OutOfMemoryError), ThreadDeath and LinkageError. Any other throwable returns normally, so
     * callers can call this first in a catch block and then handle the rest.
     */
    public static void H0(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    // Draws the concentric squares of the bull's eye and its orientation marks.
    public static void I(BitMatrix matrix, int center, int size) {
        // Each pass draws the outline of a square with half-width i around center. i steps by two,
        // so rings alternate with empty gaps. With size 5 the rings have half-widths 0, 2 and 4: a
        // single module, a 5 by 5 outline and a 9 by 9 outline.
        for (int i = 0; i < size; i += 2) {
            int start = center - i;
            int pos = start;
            while (true) {
                int end = center + i;
                if (pos > end) {
                    break;
                }
                matrix.set(pos, start);
                matrix.set(pos, end);
                matrix.set(start, pos);
                matrix.set(end, pos);
                pos++;
            }
        }
        // The marks sit at distance size from center: three modules at one corner, two at the next
        // and one at a third. This uneven pattern is what makes the orientation readable. With
        // center 7 and size 5, corner is 2 and farSide is 12.
        int corner = center - size;
        matrix.set(corner, corner);
        int next = corner + 1;
        matrix.set(next, corner);
        matrix.set(corner, next);
        int farSide = center + size;
        matrix.set(farSide, corner);
        matrix.set(farSide, next);
        matrix.set(farSide, farSide - 1);
    }

    /**
     * Rethrows the exception held by a Result.Failure, checked ones included, through sneakyThrow.
     * Any other value counts as a success and the method returns.
     */
    public static final void I0(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Identical chars return true even when ignoreCase is false. Otherwise both the upper and the
     * lower forms are compared, because some characters match in only one of the two cases.
     */
    public static final boolean J(char first, char second, boolean ignoreCase) {
        boolean result = true;
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char toUpperCase = Character.toUpperCase(first);
        char toUpperCase1 = Character.toUpperCase(second);
        return toUpperCase != toUpperCase1 && Character.toLowerCase(toUpperCase) != Character.toLowerCase(toUpperCase1)
                ? false : result;
    }

    /**
     * Reads interleaved x, y pairs and rounds each coordinate to one decimal first, so 1.26
     * becomes Math.round(12.6) / 10 = 1.3. A trailing unpaired value is ignored, because the loop
     * reads pairs that end at odd indices.
     */
    public static RectF J0(float[] points) {
        RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10.0F) / 10.0F;
            float y = Math.round(points[i] * 10.0F) / 10.0F;
            float left = bounds.left;
            if (x < left) {
                left = x;
            }
            bounds.left = left;
            float top = bounds.top;
            if (y < top) {
                top = y;
            }
            bounds.top = top;
            float right = bounds.right;
            if (!(x > right)) {
                x = right;
            }
            bounds.right = x;
            float bottom = bounds.bottom;
            if (!(y > bottom)) {
                y = bottom;
            }
            bounds.bottom = y;
        }
        // With no points, the box is still left and top at +infinity and right and bottom at
        // -infinity. sort swaps them, giving a box from -infinity to +infinity.
        bounds.sort();
        return bounds;
    }

    // Formats a nanosecond duration rounded to microseconds, milliseconds or seconds.
    public static final String K(long nanos) {
        StringBuilder builder;
        long roundedSeconds;
        // The unit is picked by magnitude: under 999,500 ns in absolute value gives microseconds,
        // under 999,500,000 ns gives milliseconds, and anything else gives seconds. Each branch
        // adds half a unit before the integer division (subtracts it for non-positive values), so
        // rounding is half away from zero. For example, 1,499,999 ns becomes 1,999,999 / 1,000,000
        // = 1 ms, and 999,400 ns becomes 999,900 / 1,000 = 999 us. The cutoffs sit half a unit
        // below the next unit, so 999,500 ns lands in the millisecond branch instead of showing
        // 1000 us.
        if (nanos > -999500000L) {
            long roundedMillis;
            if (nanos > -999500L) {
                long roundedMicros;
                if (nanos <= 0L) {
                    builder = new StringBuilder();
                    roundedMicros = nanos - 500;
                    builder.append(roundedMicros / 1000);
                    builder.append("");
                } else if (nanos >= 999500L) {
                    if (nanos < 999500000L) {
                        builder = new StringBuilder();
                        roundedMillis = nanos + 500000;
                        builder.append(roundedMillis / 1000000);
                        builder.append("");
                    } else {
                        builder = new StringBuilder();
                        roundedSeconds = nanos + 500000000;
                        builder.append(roundedSeconds / 1000000000);
                        builder.append("");
                    }
                } else {
                    builder = new StringBuilder();
                    roundedMicros = nanos + 500;
                    builder.append(roundedMicros / 1000);
                    builder.append("");
                }
            } else {
                builder = new StringBuilder();
                roundedMillis = nanos - 500000;
                builder.append(roundedMillis / 1000000);
                builder.append("");
            }
        } else {
            builder = new StringBuilder();
            roundedSeconds = nanos - 500000000;
            builder.append(roundedSeconds / 1000000000);
            builder.append("");
        }
        return androidx.activity.result.c_2.d(new Object[]{builder.toString()}, 1, "", "format(format, *args)");
    }

    /**
     * String.valueOf turns null into the text null. Texts over 100 characters are cut to their
     * first 97 characters and combined with three dots through prefixWith.
     */
    public static final String K0(Object value) {
        String text = String.valueOf(value);
        return text.length() > 100 ? NullChecks.prefixWith("...", StringSlicing.take(97, text)) : text;
    }

    // Appends Reed-Solomon check words to the stuffed message bits.
    public static BitArray L(BitArray stuffedBits, int totalBits, int wordSize) {
        // The words are read most significant bit first into an array sized for the whole symbol.
        // The slots after the message words are still zero when the array and the number of check
        // words go to the encoder's b method.
        int messageSizeInWords = stuffedBits.size / wordSize;
        GenericGF field;
        // The Galois field follows the word size: 4-bit words use AZTEC_PARAM, and 6, 8, 10 and 12
        // bits use the data field of that size. Any other size throws.
        if (wordSize != 4) {
            if (wordSize != 6) {
                if (wordSize != 8) {
                    if (wordSize != 10) {
                        if (wordSize != 12) {
                            String message = "Unsupported word size ".concat(String.valueOf(wordSize));
                            throw new IllegalArgumentException(message);
                        }
                        field = GenericGF.AZTEC_DATA_12;
                    } else {
                        field = GenericGF.AZTEC_DATA_10;
                    }
                } else {
                    field = GenericGF.AZTEC_DATA_8;
                }
            } else {
                field = GenericGF.AZTEC_DATA_6;
            }
        } else {
            field = GenericGF.AZTEC_PARAM;
        }
        androidx.appcompat.widget.l_2 encoder = new androidx.appcompat.widget.l_2(field);
        int totalWords = totalBits / wordSize;
        int[] messageWords = new int[totalWords];
        int wordCount = stuffedBits.size / wordSize;
        int index = 0;
        for (int word = 0; word < wordCount; word++) {
            int value = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                value |= stuffedBits.get(word * wordSize + bit) ? 1 << wordSize - bit - 1 : 0;
            }
            messageWords[word] = value;
        }
        encoder.b(totalWords - messageSizeInWords, messageWords);
        // totalBits need not be a multiple of the word size, so the remainder is emitted as
        // leading zero bits. For example, 100 bits with 8-bit words gives 12 words and 4 padding
        // bits, and 4 + 96 = 100.
        int startPad = totalBits % wordSize;
        BitArray messageBits = new BitArray();
        messageBits.appendBits(0, startPad);
        for (; index < totalWords; index++) {
            messageBits.appendBits(messageWords[index], wordSize);
        }
        return messageBits;
    }

    /**
     * Builds a type-mismatch error that names the expression key, the raw expression text and the
     * value received. No JSON source is attached.
     */
    public static final ParsingException L0(String expressionKey, String rawExpression, Object value,
            Throwable cause) {
        NullChecks.checkNotNullParameter(expressionKey, "expressionKey");
        NullChecks.checkNotNullParameter(rawExpression, "rawExpression");
        return new ParsingException(ParsingExceptionReason.TYPE_MISMATCH,
                androidx.activity.result.c_2.f("Expression '", expressionKey, "': '", rawExpression,
                "' received value of wrong type: '").append(value).append('\'').toString(), cause, null, null, 24);
    }

    /**
     * Reads the config from the singleton returned by AppComponent.Companion.getInstance. U reads
     * that singleton's utils the same way.
     */
    public static final AppConfig M() {
        AppComponent.companion.getClass();
        return AppComponent.Companion.getInstance().config;
    }

    /**
     * Type mismatch for an array element, reporting its index and runtime class name. value must
     * be non-null because getClass is called on it.
     */
    public static final ParsingException M0(JSONArray array, String key, int index, Object value) {
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.TYPE_MISMATCH,
                "Value at " + index + " position of '" + key + "' has wrong type " + value.getClass().getName(), null,
                new JsonArraySource(array), SharedUtils.jsonArraySummary(array), 4);
    }

    /**
     * Tries the plain column name first, then the same name wrapped in backticks.
     * getColumnIndexOrThrow throws IllegalArgumentException when neither exists.
     */
    public static int N(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * Same type-mismatch report as M0, but keyed by object property instead of array index. value
     * is null-checked first.
     */
    public static final ParsingException N0(JSONObject json, String key, Object value) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        NullChecks.checkNotNullParameter(value, "value");
        return new ParsingException(ParsingExceptionReason.TYPE_MISMATCH,
                androidx.activity.result.c_2.e("Value for key '", key, "' has wrong type ")
                .append((Object) value.getClass().getName()).toString(), null, new JsonObjectSource(json),
                SharedUtils.jsonObjectSummary(json), 4);
    }

    /**
     * Returns the four corners as x, y pairs in the order left-top, right-top, right-bottom,
     * left-bottom. J0 can take this flat layout to get a bounding box back.
     */
    public static float[] O(RectF rect) {
        float[] corners = new float[8];
        float left = corners[0] = rect.left;
        float top = corners[1] = rect.top;
        float right = corners[2] = rect.right;
        corners[3] = top;
        corners[4] = right;
        float bottom = corners[5] = rect.bottom;
        corners[6] = left;
        corners[7] = bottom;
        return corners;
    }

    /**
     * Runs block in the caller's context extended by extraContext and returns its result or
     * COROUTINE_SUSPENDED. The Q call on extraContext decides between a plain plus and the merge
     * done by v_2.a.
     */
    public static final Object O0(x_2 extraContext, Function2 block, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        CoroutineContext newContext;
        if (!(Boolean) extraContext.Q(Boolean.FALSE, w_2.d)) {
            newContext = context.plus(extraContext);
        } else {
            newContext = kotlinx.coroutines.v_2.a(context, extraContext, false);
        }
        // A job in the merged context is checked before any work starts. When its a() reports
        // false, the throwable from i() is thrown and block never runs.
        c1_2 job = newContext.get(c1_2.b_2.c);
        if (job != null && !job.a()) {
            throw job.i();
        }
        Object result;
        // An unchanged context runs block straight away on this thread through the o_2 scope.
        if (newContext == context) {
            kotlinx.coroutines.internal.o_2 scope = new kotlinx.coroutines.internal.o_2<>(continuation, newContext);
            result = SharedUtils.startUndispatched(scope, scope, block);
        } else {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            // With the same interceptor but other elements, block still starts on this thread. The
            // new context's thread elements are installed first and are restored in the finally
            // block even if block throws.
            if (NullChecks.areEqual(newContext.get(key), context.get(key))) {
                y1_2 undispatched = new y1_2<>(continuation, newContext);
                Object oldState = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                    result = SharedUtils.startUndispatched(undispatched, undispatched, block);
                } finally {
                    ThreadContextKt.restoreThreadContext(newContext, oldState);
                }
            } else {
                // A different interceptor needs a real dispatch: the continuation is created with
                // D, intercepted with Y and resumed with Unit. A failure while starting is first
                // delivered to the k0_2 scope as a failed result and then rethrown. Otherwise m0()
                // supplies the value or the suspension marker.
                k0_2 dispatched = new k0_2<>(continuation, newContext);
                try {
                    SharedUtils.resumeCancellable(Y(D(block, dispatched, dispatched)), Unit.INSTANCE, null);
                } catch (Throwable e) {
                    dispatched.resumeWith(E(e));
                    throw e;
                }
                result = dispatched.m0();
            }
        }
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Activities that are not ScreenActivity instances yield -1.
     */
    public static final int P(Activity activity) {
        NullChecks.checkNotNullParameter(activity, "<this>");
        return activity instanceof ScreenActivity ? ((ScreenActivity) activity).getScreenId() : -1;
    }

    // Decodes a four-byte UTF-8 sequence into a surrogate pair.
    public static void P0(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos)
            throws zzgpy {
        // T0 rejects any of the three trailing bytes that is not a continuation byte. The middle
        // term moves the low bits of byte1 to the top of an int and adds byte2 + 112. A nonzero
        // result after the shift by 30 means the code point is below U+10000 (an overlong form) or
        // above U+10FFFF. Example: F0 followed by 80 gives 0 + (-128 + 112) = -16, which shifts to
        // -1 and is rejected.
        if (T0(byte2) || byte2 + 112 + (byte1 << 28) >> 30 != 0 || T0(byte3) || T0(byte4)) {
            throw zzgpy.b();
        }
        // Three bits come from the lead byte and six from each continuation byte. 55232 is 0xD800
        // minus (0x10000 >> 10), which yields the high surrogate directly, and 56320 is 0xDC00 for
        // the low one. Example: F0 9F 98 80 is U+1F600, giving 0xD83D and 0xDE00.
        int codePoint = (byte1 & 7) << 18 | (byte2 & 0x3f) << 12 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
        resultArr[resultPos] = (char) ((codePoint >>> 10) + 55232);
        resultArr[resultPos + 1] = (char) ((codePoint & 0x3ff) + 56320);
    }

    /**
     * Returns the failure's error, or null for any other outcome, a success included.
     */
    public static final Exception Q(Outcome outcome) {
        NullChecks.checkNotNullParameter(outcome, "<this>");
        return outcome instanceof Outcome.Failure ? ((Outcome.Failure) outcome).error : null;
    }

    // Decodes a three-byte UTF-8 sequence.
    public static void Q0(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos) throws zzgpy {
        // When T0 is true for either trailing byte, that byte is not a continuation byte, and
        // control falls through to the throw at the end.
        if (!T0(byte2)) {
            // Lead byte E0 (-32) needs a second byte of at least A0 (-96); anything lower is an
            // overlong form of a code point below U+0800. Lead byte ED (-19) needs a second byte
            // below A0, which keeps out the surrogate range U+D800 to U+DFFF.
            if (byte1 == -32) {
                if (byte2 < -96) {
                    throw zzgpy.b();
                }
                byte1 = -32;
            }
            if (byte1 == -19) {
                if (byte2 >= -96) {
                    throw zzgpy.b();
                }
                byte1 = -19;
            }
            if (!T0(byte3)) {
                // Four bits come from the lead byte and six from each trailing byte. For example,
                // E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
                resultArr[resultPos] = (char) ((byte1 & 0xf) << 12 | (byte2 & 0x3f) << 6 | byte3 & 0x3f);
                return;
            }
        }
        throw zzgpy.b();
    }

    /**
     * The extension is the text after the last dot of the path. It falls back to jpg when there is
     * no path, no dot, nothing after the dot, or when reading the path throws. The chosen text
     * then goes through prefixWith with a dot. For example, /images/a.png picks png, while
     * /images/photo and /images/photo. both pick jpg.
     */
    public static String R(Uri uri) {
        int i = 1;
        String extension;
        try {
            String path = uri.getPath();
            if (path != null && StringSearch.lastIndexOf(path, ".", 6) != -1) {
                extension = path.substring(StringSearch.lastIndexOf(path, ".", 6) + 1);
                NullChecks.checkNotNullExpressionValue(extension, "(this as java.lang.String).substring(startIndex)");
            } else {
                extension = null;
            }
        } catch (Exception e) {
            extension = null;
        }
        return NullChecks.prefixWith(extension == null || (extension.length() != 0 ? 0 : i) != 0 ? "jpg" : extension,
                ".");
    }

    // True unless the byte is a UTF-8 continuation byte.
    public static boolean R0(byte value) {
        return value > -65;
    }

    /**
     * Maps a primitive class such as int.class to its wrapper Integer.class, which is what
     * isInstance needs for boxed values. Non-primitive classes pass through unchanged. The cast
     * assumes the KClass is a ClassReference.
     */
    public static final Class S(KClass kClass) {
        NullChecks.checkNotNullParameter(kClass, "<this>");
        Class type = ((ClassReference) kClass).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    // True unless the byte is a UTF-8 continuation byte.
    public static boolean S0(byte value) {
        return value > -65;
    }

    // Last element of the progression from start towards end with the given step.
    public static final int T(int start, int end, int step) {
        // Finds the last value reached from start, stepping toward end, that does not pass end.
        // The % results are shifted into 0..step-1 because Java's % keeps the sign of the
        // dividend. Example: start 0, end 10, step 3 gives remainders 1 and 0 and diff 1, so the
        // result is 9, for 0, 3, 6, 9. Start 10, end 0, step -3 gives diff 1 and ends at 1, for
        // 10, 7, 4, 1. An empty progression returns end unchanged.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                end -= diff < 0 ? diff + step : diff;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                int startRem = startMod < 0 ? startMod + negatedStep : startMod;
                int endMod = end % negatedStep;
                int diff = (startRem - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
                end += diff < 0 ? diff + negatedStep : diff;
            }
        }
        return end;
    }

    // True unless the byte is a UTF-8 continuation byte.
    public static boolean T0(byte value) {
        // -65 is 0xBF as a signed byte. Continuation bytes 0x80 to 0xBF map to -128 through -65,
        // so any larger value is an ASCII or lead byte.
        return value > -65;
    }

    public static final SharedUtils U() {
        AppComponent.companion.getClass();
        return AppComponent.Companion.getInstance().utils;
    }

    /**
     * Null can mean a failure or a success whose value is null; h0 tells the two apart.
     */
    public static final Object V(Outcome outcome) {
        NullChecks.checkNotNullParameter(outcome, "<this>");
        return outcome instanceof Outcome.Success ? ((Outcome.Success) outcome).value : null;
    }

    /**
     * Delivers an uncaught coroutine exception to the context's y_2 handler when there is one. If
     * the handler itself throws something other than the original, that failure is wrapped in a
     * RuntimeException with the original attached as suppressed, and the wrapper goes to z_2.a.
     * Without a handler, the original goes there directly.
     */
    public static final void W(CoroutineContext context, Throwable exception) {
        try {
            y_2 handler = context.get(y_2.a_2.c);
            if (handler != null) {
                handler.S(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            if (exception != handlerException) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception",
                        handlerException);
                SharedUtils.addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            z_2.a(context, exception);
            return;
        }
        z_2.a(context, exception);
    }

    /**
     * Unlike F0, this always returns a new mutable HashSet, even for zero or one element, with its
     * initial capacity taken from mapCapacity.
     */
    public static final HashSet X(Object... elements) {
        HashSet set = new HashSet<>(SharedUtils.mapCapacity(elements.length));
        ArrayUtils.addAll(set, elements);
        return set;
    }

    /**
     * Returns the intercepted form of a ContinuationImpl, so resuming it goes through the
     * context's interceptor. Any other continuation, or one whose intercepted() is null, is
     * returned as it is.
     */
    public static final Continuation Y(Continuation continuation) {
        NullChecks.checkNotNullParameter(continuation, "<this>");
        ContinuationImpl impl;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            Continuation<Object> intercepted = impl.intercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        return continuation;
    }

    /**
     * Invalid value at a path, with no JSON source attached. The value text goes through K0, so
     * long values are shortened.
     */
    public static final ParsingException Z(Object value, String path) {
        NullChecks.checkNotNullParameter(path, "path");
        return new ParsingException(ParsingExceptionReason.INVALID_VALUE,
                "Value '" + K0(value) + "' at path '" + path + "' is not valid", null, null, null, 28);
    }

    /**
     * Invalid array element. b0 differs only by keeping a cause and leaving out the array summary.
     */
    public static final ParsingException a0(JSONArray array, String key, int index, Object value) {
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.INVALID_VALUE,
                "Value '" + K0(value) + "" + index + " position of '" + key + "' is not valid", null,
                new JsonArraySource(array), SharedUtils.jsonArraySummary(array), 4);
    }

    public static final ParsingException b0(JSONArray array, String key, int index, Object value, Exception cause) {
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.INVALID_VALUE,
                "Value '" + K0(value) + "" + index + " position of '" + key + "' is not valid", cause,
                new JsonArraySource(array), null, 16);
    }

    /**
     * Invalid property value; s0 throws this when the validator rejects the type field. d0 adds a
     * cause and leaves out the summary.
     */
    public static final ParsingException c0(JSONObject json, String key, Object value) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.INVALID_VALUE,
                "Value '" + K0(value) + "' for key '" + key + "' is not valid", null, new JsonObjectSource(json),
                SharedUtils.jsonObjectSummary(json), 4);
    }

    public static final ParsingException d0(JSONObject json, String key, Object value, Exception cause) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.INVALID_VALUE,
                "Value '" + K0(value) + "' for key '" + key + "' is not valid", cause, new JsonObjectSource(json),
                null, 16);
    }

    /**
     * Walks up the parent chain while every view is an InterceptingView and returns true as soon
     * as one reports intercepting. A view that is not an InterceptingView, or a parent that is not
     * a ViewGroup, ends the walk with false, so an intercepting ancestor above a plain view is
     * never reached.
     */
    public static final boolean e0(View view) {
        NullChecks.checkNotNullParameter(view, "<this>");
        boolean isInterceptingView = view instanceof InterceptingView;
        boolean fallback = false;
        if (!isInterceptingView) {
            return false;
        }
        if (((InterceptingView) view).isIntercepting()) {
            return true;
        }
        ViewParent parent = view.getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        return group != null ? e0(group) : fallback;
    }

    /**
     * Matches only content URIs whose authority is exactly media, the MediaStore authority. A null
     * URI gives false.
     */
    public static boolean f0(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Whether the first code points of the buffer look like readable text.
    public static final boolean g0(Buffer buffer) {
        // Looks at no more than 64 bytes and 16 code points, copied into a separate buffer so the
        // original keeps its data. A control character that is not whitespace, such as NUL, gives
        // false, while tab and newline pass. A multi-byte sequence cut off at the 64-byte limit
        // throws EOFException, which also gives false. An empty buffer gives true.
        NullChecks.checkNotNullParameter(buffer, "<this>");
        try {
            Buffer prefix = new Buffer();
            long size = buffer.size;
            buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);
            int i = 0;
            while (i < 16) {
                i++;
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static final boolean h0(Outcome outcome) {
        NullChecks.checkNotNullParameter(outcome, "<this>");
        return outcome instanceof Outcome.Success;
    }

    /**
     * Builds a string of the given length by cycling through pattern: length 5 with ab gives
     * ababa. An empty pattern, or a length of zero or less, gives the empty string.
     */
    public static final String i(int length, String pattern) {
        String result;
        if ((pattern.length() == 0 ? 1 : 0) == 0 && length > 0) {
            StringBuilder builder = new StringBuilder(length);
            Iterator iterator = ((Iterable) RangeUtils.until(0, length)).iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                builder.append(pattern.charAt(((IntIterator) iterator).nextInt() % pattern.length()));
            }
            result = builder.toString();
            NullChecks.checkNotNullExpressionValue(result, "stringBuilder.toString()");
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Also counts Unicode space characters such as the no-break space U+00A0, which
     * Character.isWhitespace alone rejects.
     */
    public static final boolean i0(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * Joins the messages of the error and each cause below it, one per line, outermost first. A
     * null message shows as the text null.
     */
    public static final String j(Throwable error) {
        StringBuilder builder = new StringBuilder();
        while (true) {
            builder.append(error.getMessage());
            error = error.getCause();
            if (error == null) {
                break;
            }
            builder.append('\n');
        }
        String result = builder.toString();
        NullChecks.checkNotNullExpressionValue(result, "result.toString()");
        return result;
    }

    public static final ArrayIterator j0(Object[] array) {
        NullChecks.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }

    /**
     * Each Variable subtype wraps a value that carries the name. A subtype not listed here throws
     * UnexpectedBranchException.
     */
    public static final String k(Variable variable) {
        String name;
        if (variable instanceof Variable.StringVariable) {
            name = ((Variable.StringVariable) variable).value.name;
        } else if (variable instanceof Variable.BooleanVariable) {
            name = ((Variable.BooleanVariable) variable).value.name;
        } else if (variable instanceof Variable.ColorVariable) {
            name = ((Variable.ColorVariable) variable).value.name;
        } else if (variable instanceof Variable.UrlVariable) {
            name = ((Variable.UrlVariable) variable).value.name;
        } else if (variable instanceof Variable.NumberVariable) {
            name = ((Variable.NumberVariable) variable).value.name;
        } else if (variable instanceof Variable.DictVariable) {
            name = ((Variable.DictVariable) variable).value.name;
        } else {
            if (!(variable instanceof Variable.IntegerVariable)) {
                throw new UnexpectedBranchException();
            }
            name = ((Variable.IntegerVariable) variable).value.name;
        }
        return name;
    }

    /**
     * Bit 1 of defaults replaces the given context with EmptyCoroutineContext, and bit 2 selects
     * b0_2.DEFAULT as the start mode. The merged context gets m0_2.a added when it has no
     * ContinuationInterceptor, unless the context already is that dispatcher. A lazy start mode
     * builds a j1_2 that receives block, and other modes build a q1_2. start.invoke then starts
     * block with the coroutine as both receiver and completion.
     */
    public static q1_2 k0(kotlinx.coroutines.a0_2 scope, x_2 context, Function2 block, int defaults) {
        CoroutineContext launchContext = context;
        if ((defaults & 1) != 0) {
            launchContext = EmptyCoroutineContext.INSTANCE;
        }
        b0_2 start;
        if ((defaults & 2) != 0) {
            start = b0_2.DEFAULT;
        } else {
            start = null;
        }
        CoroutineContext newContext = kotlinx.coroutines.v_2.a(scope.r(), launchContext, true);
        kotlinx.coroutines.scheduling.c_2 defaultDispatcher = m0_2.a;
        if (newContext != defaultDispatcher && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
            newContext = newContext.plus(defaultDispatcher);
        }
        q1_2 coroutine;
        if (start.isLazy()) {
            coroutine = new j1_2(newContext, block);
        } else {
            coroutine = new q1_2(newContext, true);
        }
        start.invoke(block, coroutine, coroutine);
        return coroutine;
    }

    /**
     * Logs at FINE level as queue name, formatted message, then task name. The string is built
     * even when FINE is disabled and logger.fine drops it.
     */
    public static final void l(Task task, TaskQueue queue, String message) {
        TaskRunner.companion.getClass();
        Logger logger = TaskRunner.logger;
        String queueName = queue.name;
        String formatted = String.format("", Arrays.copyOf(new Object[]{message}, 1));
        NullChecks.checkNotNullExpressionValue(formatted, "format(format, *args)");
        logger.fine(queueName + " " + formatted + ": " + task.name);
    }

    /**
     * Interleaves the two strings with first's characters at even positions, so ace with bd gives
     * abcde. first must be as long as second or exactly one character longer, otherwise it throws.
     */
    public static String l0(String first, String second) {
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = first.length();
        int capacity = second.length() + length;
        StringBuilder builder = new StringBuilder(capacity);
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * A missing overflow parameter or the value clamp gives Clamp, ring gives Ring, and any other
     * text also falls back to Clamp. Both keep the given min and max.
     */
    public static final Overflow m(Uri uri, int min, int max) {
        String queryParameter = uri.getQueryParameter("overflow");
        return (queryParameter == null ? true : NullChecks.areEqual(queryParameter, "clamp"))
                ? new Overflow.Clamp(min, max)
                : NullChecks.areEqual(queryParameter, "ring") ? new Overflow.Ring(min, max)
                : new Overflow.Clamp(min, max);
    }

    /**
     * Missing value for key. s0 throws this when type is absent or JSON null.
     */
    public static final ParsingException m0(String key, JSONObject json) {
        NullChecks.checkNotNullParameter(json, "json");
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.MISSING_VALUE,
                a0_2.i("Value for key '", key, "' is missing"), null, new JsonObjectSource(json),
                SharedUtils.jsonObjectSummary(json), 4);
    }

    /**
     * Maps a fraction in 0..1 to a channel value in 0..255 with half-up rounding: 0.5 gives 127.5
     * + 0.5 = 128, and 1.0 gives 255. Values outside the range throw an exception with no message.
     */
    public static final int n(double value) {
        if (value < 0.0 || value > 1.0) {
            throw new IllegalArgumentException();
        }
        return (int) (value * 255.0F + 0.5F);
    }

    /**
     * Draws from the inclusive range by passing last + 1 as the upper argument, so 1..6 becomes
     * nextInt(1, 7). When last is Integer.MAX_VALUE, adding one would overflow, so the bounds
     * shift down by one and 1 is added back: 5..MAX calls nextInt(4, MAX) + 1. The full int range
     * uses the unbounded nextInt().
     */
    public static final int n0(Random.Default random, IntRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int first = range.first;
        int last = range.last;
        int value;
        if (last < Integer.MAX_VALUE) {
            last++;
            value = random.nextInt(first, last);
        } else if (first > Integer.MIN_VALUE) {
            first--;
            value = random.nextInt(first, last) + 1;
        } else {
            value = random.nextInt();
        }
        return value;
    }

    public static final TextParams o(Styles.TextStyle style, DisplayMetrics metrics,
            TypefaceProvider typefaceProvider, ExpressionResolver resolver) {
        // Each style expression is resolved against resolver. The font size becomes pixels through
        // the DivUtils conversion for DP or SP, or stays the raw number for PX, and any other unit
        // throws. A missing offset point or coordinate counts as 0 pixels.
        long longValue = ((Number) style.fontSize.evaluate(resolver)).longValue();
        SizeUnit unit = style.fontSizeUnit.evaluate(resolver);
        NullChecks.checkNotNullParameter(unit, "unit");
        Number number;
        int px;
        switch (unit) {
            case DP:
                px = DivUtils.dpToPx(longValue, metrics);
                number = px;
                break;
            case SP:
                px = DivUtils.spToPx(longValue, metrics);
                number = px;
                break;
            case PX:
                number = longValue;
                break;
            default:
                throw new UnexpectedBranchException();
        }
        float floatValue = number.floatValue();
        Typeface typeface = DivUtils.getTypeface(style.fontWeight.evaluate(resolver), typefaceProvider);
        Point offset = style.offset;
        DimensionValue x;
        float offsetX;
        if (offset != null && (x = offset.x) != null) {
            offsetX = DivUtils.toPx(x, metrics, resolver);
        } else {
            offsetX = 0.0F;
        }
        DimensionValue y;
        float offsetY;
        if (offset != null && (y = offset.y) != null) {
            offsetY = DivUtils.toPx(y, metrics, resolver);
        } else {
            offsetY = 0.0F;
        }
        int intValue = ((Number) style.textColor.evaluate(resolver)).intValue();
        return new TextParams(floatValue, typeface, offsetX, offsetY, intValue);
    }

    /**
     * Runs action with the whole Failure object, not just its error. A success does nothing, and
     * any other Outcome subtype throws.
     */
    public static final void o0(Outcome outcome, Function1 action) {
        if (!(outcome instanceof Outcome.Success)) {
            if (!(outcome instanceof Outcome.Failure)) {
                throw new UnexpectedBranchException();
            }
            action.invoke((Outcome.Failure) outcome);
        }
    }

    /**
     * True when every list is null or empty, including when no lists are passed. The loop stops
     * with false at the first non-empty list: (empty, null) gives true, while (empty, [1], empty)
     * gives false at the second list.
     */
    public static final boolean p(List... lists) {
        int length = lists.length;
        boolean allEmpty = false;
        int index = 0;
        int empty;
        do {
            empty = 1;
            if (index >= length) {
                allEmpty = true;
                return allEmpty;
            }
            List list = lists[index];
            index++;
            Collection collection = (Collection) list;
            if (collection != null && !collection.isEmpty()) {
                empty = 0;
            }
        } while (empty != 0);
        return allEmpty;
    }

    /**
     * Mirror of o0: runs action with the success value, ignores failures and throws on unknown
     * subtypes.
     */
    public static final void p0(Outcome outcome, Function1 action) {
        NullChecks.checkNotNullParameter(outcome, "<this>");
        if (outcome instanceof Outcome.Success) {
            action.invoke(((Outcome.Success) outcome).value);
        } else if (!(outcome instanceof Outcome.Failure)) {
            throw new UnexpectedBranchException();
        }
    }

    /**
     * A transform's result must be a CharSequence or the cast fails. A Character is appended as a
     * single char, and other non-null, non-text objects go through String.valueOf. Text and null
     * are appended directly, where null shows as the text null.
     */
    public static final void q(StringBuilder builder, Object element, Function1 transform) throws IOException {
        CharSequence sequence;
        if (transform != null) {
            element = transform.invoke(element);
            sequence = (CharSequence) element;
        } else if (element == null ? false : !(element instanceof CharSequence)) {
            if (element instanceof Character) {
                ((Appendable) builder).append(((Character) element).charValue());
                return;
            }
            sequence = String.valueOf(element);
        } else {
            sequence = (CharSequence) element;
        }
        ((Appendable) builder).append(sequence);
    }

    /**
     * Shrinks small sets to compact read-only forms: empty becomes EmptySet and a single element
     * becomes a singleton. Larger sets are returned as the same instance.
     */
    public static final Set q0(Set set) {
        int size = set.size();
        if (size != 0) {
            if (size == 1) {
                set = Collections.singleton(set.iterator().next());
                NullChecks.checkNotNullExpressionValue(set, "singleton(element)");
            }
        } else {
            set = EmptySet.INSTANCE;
        }
        return set;
    }

    // Penalty for runs of five or more modules of the same color.
    public static int r(ByteMatrix matrix, boolean isHorizontal) {
        // Scores along rows when isHorizontal is true, otherwise along columns. The limits are
        // swapped so that i walks the lines and j walks along each line.
        int jLimit = matrix.height;
        int width = matrix.width;
        int iLimit = isHorizontal ? jLimit : width;
        if (isHorizontal) {
            jLimit = width;
        }
        int penalty = 0;
        for (int i = 0; i < iLimit; i++) {
            byte prevBit = -1;
            int numSameBitCells = 0;
            for (int j = 0; j < jLimit; j++) {
                byte[][] bytes = matrix.bytes;
                byte bit;
                if (isHorizontal) {
                    bit = bytes[i][j];
                } else {
                    bit = bytes[j][i];
                }
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    // A run of five scores 3, and each module beyond five adds one, so a run of 7
                    // scores 3 + 2 = 5. The check after the inner loop scores a run that reaches
                    // the end of the line, which no color change would close.
                    if (numSameBitCells >= 5) {
                        numSameBitCells -= 5;
                        penalty += numSameBitCells + 3;
                    }
                    numSameBitCells = 1;
                    prevBit = bit;
                }
            }
            if (numSameBitCells >= 5) {
                numSameBitCells -= 5;
                penalty = numSameBitCells + 3 + penalty;
            }
        }
        return penalty;
    }

    /**
     * Prepends a 0-to-0 value animator whose duration is the largest start delay plus duration in
     * the list, so one member spans all the others. Example: (delay 100, duration 300) and (delay
     * 0, duration 250) give 400. The caller's list is modified in place before playTogether.
     */
    public static void r0(AnimatorSet set, ArrayList list) {
        int size = list.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        list.add(0, animator);
        set.playTogether(list);
    }

    /**
     * Same context setup as k0, but returns a deferred result: the lazy start mode builds an i1_2
     * that receives block, and other modes build an h0_2.
     */
    public static h0_2 s(kotlinx.coroutines.a0_2 scope, v0_2 context, Function2 block, int defaults) {
        CoroutineContext launchContext = context;
        if ((defaults & 1) != 0) {
            launchContext = EmptyCoroutineContext.INSTANCE;
        }
        b0_2 start;
        if ((defaults & 2) != 0) {
            start = b0_2.DEFAULT;
        } else {
            start = null;
        }
        CoroutineContext newContext = kotlinx.coroutines.v_2.a(scope.r(), launchContext, true);
        kotlinx.coroutines.scheduling.c_2 defaultDispatcher = m0_2.a;
        if (newContext != defaultDispatcher && newContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
            newContext = newContext.plus(defaultDispatcher);
        }
        h0_2 deferred;
        if (start.isLazy()) {
            deferred = new i1_2<>(newContext, block);
        } else {
            deferred = new h0_2<>(newContext, true);
        }
        start.invoke(block, deferred, deferred);
        return deferred;
    }

    /**
     * Reads the required type field. A JSON null counts as missing and throws m0's error, a value
     * the validator rejects throws c0's error, and only an accepted value is returned. logger and
     * env are null-checked but not otherwise used.
     */
    public static final Object s0(JSONObject object, ValueValidator validator, ParsingErrorLogger logger,
            ParsingEnvironment env) {
        NullChecks.checkNotNullParameter(object, "<this>");
        NullChecks.checkNotNullParameter(validator, "validator");
        NullChecks.checkNotNullParameter(logger, "logger");
        NullChecks.checkNotNullParameter(env, "env");
        Object value = object.opt("type");
        if (NullChecks.areEqual(value, JSONObject.NULL)) {
            value = null;
        }
        if (value == null) {
            throw m0("type", object);
        }
        if (!validator.isValid(value)) {
            throw c0(object, "type", value);
        }
        return value;
    }

    /**
     * With no deferreds the result is EmptyList right away and nothing suspends. Otherwise the c_2
     * built from the array produces the result through its a method.
     */
    public static final Object t(g0_2[] deferreds, Continuation continuation) {
        if ((deferreds.length == 0 ? 1 : 0) != 0) {
            return EmptyList.INSTANCE;
        }
        return new kotlinx.coroutines.c_2<>(deferreds).a(continuation);
    }

    /**
     * Same as s0, with a fixed validator built by w_2(16).
     */
    public static Object t0(JSONObject object, ParsingErrorLogger logger, ParsingEnvironment env) {
        return s0(object, new com.applovin.exoplayer2.d.w_2(16), logger, env);
    }

    public static void u(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Reads to the end of the stream in 8192-char chunks, stopping at the first negative read. The
     * reader is not closed here, so the caller keeps ownership.
     */
    public static final String u0(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] chars = new char[8192];
        while (true) {
            int read = reader.read(chars);
            if (read < 0) {
                break;
            }
            writer.write(chars, 0, read);
        }
        String result = writer.toString();
        NullChecks.checkNotNullExpressionValue(result, "buffer.toString()");
        return result;
    }

    /**
     * Rejects negative values with a message-less IllegalArgumentException; zero passes.
     */
    public static void v(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Turns an r_2 state into a failed Result carrying its a field. Any other state is returned
     * unchanged as the success value.
     */
    public static final Object v0(Object state) {
        return state instanceof kotlinx.coroutines.r_2 ? E(((kotlinx.coroutines.r_2) state).a) : state;
    }

    public static void w(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Value for key that could not be resolved. The cause is kept and no source is attached.
     */
    public static final ParsingException w0(String key, Object value, Throwable cause) {
        NullChecks.checkNotNullParameter(key, "key");
        return new ParsingException(ParsingExceptionReason.INVALID_VALUE,
                "Value '" + K0(value) + "' for key '" + key + "' could not be resolved", cause, null, null, 24);
    }

    /**
     * Guards provider methods that must not return null by throwing NullPointerException with a
     * fixed message.
     */
    public static void x(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final void x0(l0_2 task, Continuation delegate, boolean undispatched) {
        // A non-null e(state) becomes a failed result; otherwise i(state) supplies the success
        // value.
        Object state = task.l();
        Throwable exception = task.e(state);
        Object result;
        if (exception != null) {
            result = E(exception);
        } else {
            result = task.i(state);
        }
        // Undispatched resumption requires delegate to be a DispatchedContinuation. The inner
        // continuation is resumed directly on this thread after the thread elements tied to
        // countOrElement are installed.
        if (undispatched) {
            kotlinx.coroutines.internal.DispatchedContinuation dispatched =
                    (kotlinx.coroutines.internal.DispatchedContinuation) delegate;
            Continuation inner = dispatched.continuation;
            CoroutineContext context = inner.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, dispatched.countOrElement);
            y1_2 undispatchedCompletion;
            // When thread elements were installed, v_2.b may return a completion. The finally
            // block restores the old value here only when there is no such completion or its m0()
            // reports true.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = kotlinx.coroutines.v_2.b(inner, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                dispatched.continuation.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.m0()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            delegate.resumeWith(result);
        }
    }

    /**
     * Accepts radixes 2 through 36, the range Character.forDigit and Integer.toString support. The
     * message names the rejected radix and the allowed range.
     */
    public static final void y(int radix) {
        IntProgression range = new IntRange(2, 36);
        if ((2 <= radix && radix <= range.last ? 1 : 0) == 0) {
            throw new IllegalArgumentException(android.support.v4.media.session.a_2.i("radix ", radix,
                    " was not in valid range ").append(new IntRange(2, 36)).toString());
        }
    }

    // Rounds a non-negative value down to a step that grows with its size.
    public static final long y0(long value) {
        // Bucket sizes grow with the value. Under 100 rounds down to 20s (57 gives 40), under
        // 1,000 to 100s (456 gives 400), under 2,000 to 200s (1,350 gives 1,200), and under 5,000
        // to 500s (3,700 gives 3,500). Under 10,000 rounds to 1,000s (7,400 gives 7,000), under
        // 20,000 to 2,000s (13,500 gives 12,000), and under 50,000 to 5,000s (23,000 gives
        // 20,000). From 50,000 up the result is exactly 50,000, and negatives return 0.
        long rounded = 0L;
        if (value >= 0L) {
            long step = 100L;
            if (value < 100L) {
                step = 20L;
            } else if (value >= 1000L) {
                step = 2000L;
                if (value < 2000L) {
                    step = 200L;
                } else if (value < 5000L) {
                    step = 500L;
                } else {
                    if (value < 10000L) {
                        return value / 1000L * 1000L;
                    }
                    if (value >= 20000L) {
                        rounded = 50000L;
                        if (value < 50000L) {
                            rounded = value / 5000L * 5000L;
                        }
                        return rounded;
                    }
                }
            }
            rounded = step * (value / step);
        }
        return rounded;
    }

    /**
     * Returns 0 when the permission is granted and any app op tied to it is allowed, and -1 when
     * the permission check fails or no package name can be found. Returns -2 when the op's mode is
     * anything but 0, the allowed mode. A permission with no app op needs only the permission
     * check.
     */
    public static int z(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        int result = -1;
        if (checkPermission != -1) {
            String op = AppOpsApi23.permissionToOp(permission);
            if (op != null) {
                // Without a package name on the context, the first package registered for this uid
                // is used instead. If there is none, the result is -1.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackageName = context.getPackageName();
                int mode;
                // For this process's own uid and package on API 29 and later, the op is checked
                // for the calling uid and, if allowed, checked again for this uid under the
                // context's op package name. Otherwise noteProxyOpNoThrow notes the op on behalf
                // of packageName.
                if ((currentUid == myUid && ObjectUtils.equals(currentPackageName, packageName) ? 1 : 0) != 0) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager manager = AppOpsApi29.getSystemService(context);
                        mode = AppOpsApi29.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName);
                        if (mode == 0) {
                            mode = AppOpsApi29.checkOpNoThrow(manager, op, myUid, AppOpsApi29.getOpPackageName(context));
                        }
                    } else {
                        mode = AppOpsApi23.noteProxyOpNoThrow(AppOpsApi23.getSystemService(context, AppOpsManager.class),
                                op, packageName);
                    }
                } else {
                    mode = AppOpsApi23.noteProxyOpNoThrow(AppOpsApi23.getSystemService(context, AppOpsManager.class), op,
                            packageName);
                }
                if (mode != 0) {
                    return -2;
                }
            }
            result = 0;
        }
        return result;
    }

    /**
     * Clamps to the int range before rounding, because casting the long from Math.round would
     * wrap. So 3e9 gives Integer.MAX_VALUE, -3e9 gives Integer.MIN_VALUE, and 2.5 gives 3. NaN is
     * rejected because it has no integer value.
     */
    public static final int z0(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return value > 2.147483647E09 ? Integer.MAX_VALUE
                : value < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(value);
    }

    public void D0(boolean enabled) {
    }

    @Override
    public List a(String hostname) {
        // Resolves every address for hostname through InetAddress. A NullPointerException from the
        // platform lookup becomes an UnknownHostException with the original as its cause, so
        // callers only handle the usual lookup failure. Other throwables pass through unchanged
        // via sneakyThrow.
        try {
            NullChecks.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                NullChecks.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return ArrayUtils.toList(allByName);
            } catch (NullPointerException e) {
                Throwable unknownHost = new UnknownHostException(
                        NullChecks.prefixWith(hostname, "Broken system behaviour for dns lookup of "));
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(Object o) {
        return ((zzfz) o).zzc();
    }

    @Override
    public void b() {
    }

    // Encodes the contents as a Data Matrix symbol rendered into a bit matrix of at least 200x200.
    @Override
    public BitMatrix c(String contents, BarcodeFormat format, EnumMap hints) {
        // Builds the symbol in stages. Mode encoders turn the text into codewords, which are
        // padded to the chosen symbol's capacity and extended with error-correction codewords.
        // Their bits are then placed into the data regions, framed with region borders and scaled
        // into the output. Empty contents and any format other than DATA_MATRIX are rejected
        // first.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        }
        // Shape defaults to FORCE_NONE. The min and max sizes stay null unless the hints set them,
        // and they are passed on as they are.
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
        if (requestedShape != null) {
            shape = requestedShape;
        }
        Dimension minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
        Dimension maxSize = null;
        if (minSize == null) {
            minSize = null;
        }
        Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
        if (requestedMaxSize != null) {
            maxSize = requestedMaxSize;
        }
        // The array position is the mode number that encoders report through newEncoding, so the
        // order must not change: TextEncoder is mode 2 and X12Encoder is mode 3.
        ModeEncoder[] encoders = {new kotlinx.coroutines.d0_2(12), new com.google.android.gms.ads.internal.util.d_2(15),
                new TextEncoder(), new X12Encoder(), new EncoderVariant(19), new EncoderVariant(18)};
        EncoderContext context = new EncoderContext(contents);
        context.shape = shape;
        context.minSize = minSize;
        context.maxSize = maxSize;
        int macroHeader;
        // When the prefix and suffix checks pass, header codeword 236 or 237 is written, skipAtEnd
        // is set to 2 and pos jumps 7 characters ahead. The mode encoders never receive those
        // characters.
        if (contents.startsWith("") && contents.endsWith("")) {
            macroHeader = 236;
            context.writeCodeword((char) macroHeader);
            context.skipAtEnd = 2;
            context.pos += 7;
        } else if (contents.startsWith("") && contents.endsWith("")) {
            macroHeader = 237;
            context.writeCodeword((char) macroHeader);
            context.skipAtEnd = 2;
            context.pos += 7;
        }
        int encodingMode = 0;
        // Each pass lets the current encoder consume input. An encoder that sets newEncoding to a
        // mode index switches the next pass to that encoder, and resetting it to -1 keeps the
        // switch from repeating.
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context);
            int newMode = context.newEncoding;
            if (newMode >= 0) {
                context.newEncoding = -1;
                encodingMode = newMode;
            }
        }
        // Symbol info is chosen from the codeword count. When room remains and the last mode is
        // not 0, 4 or 5, codeword 254 is written into that space.
        int codewordCount = context.getCodewordCount();
        context.updateSymbolInfo(context.getCodewordCount());
        int capacity = context.symbolInfo.dataCapacity;
        if (codewordCount < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
            context.writeCodeword('\u00fe');
        }
        StringBuilder codewords = context.codewords;
        // The first pad codeword is 129. Later pads depend on position: at length 10 the next one
        // is (11 * 149) % 253 + 1 + 129 = 121 + 130 = 251, and any result above 254 has 254
        // subtracted.
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }
        while (codewords.length() < capacity) {
            int randomized = (codewords.length() + 1) * 149 % 253 + 1 + 129;
            if (randomized > 254) {
                randomized -= 254;
            }
            codewords.append((char) randomized);
        }
        String encoded = codewords.toString();
        // A second lookup must give a data capacity equal to the padded length, otherwise the
        // codewords cannot fill the symbol and the method throws.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize);
        int[] factorSets = ErrorCorrection.FACTOR_SETS;
        int encodedLength = encoded.length();
        int dataCapacity = symbolInfo.dataCapacity;
        if (encodedLength != dataCapacity) {
            throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
        }
        int errorCodewords;
        StringBuilder builder = new StringBuilder(dataCapacity + (errorCodewords = symbolInfo.errorCodewords));
        builder.append(encoded);
        int blockCount = symbolInfo.getInterleavedBlockCount();
        // A single block gets its error codewords appended directly. Larger symbols interleave:
        // with n blocks, block k takes data codewords k, k + n, k + 2n and so on. Its error
        // codewords land at dataCapacity + k, dataCapacity + k + n and onward, slots that
        // setLength made writable beforehand.
        if (blockCount == 1) {
            builder.append(ErrorCorrection.createECCBlock(errorCodewords, encoded));
        } else {
            builder.setLength(builder.capacity());
            int[] dataSizes = new int[blockCount];
            int[] errorSizes = new int[blockCount];
            int[] startPositions = new int[blockCount];
            int nextBlock;
            for (int block = 0; block < blockCount; block = nextBlock) {
                nextBlock = block + 1;
                dataSizes[block] = symbolInfo.getDataLengthForInterleavedBlock(nextBlock);
                errorSizes[block] = symbolInfo.rsBlockError;
                startPositions[block] = 0;
                if (block > 0) {
                    startPositions[block] = startPositions[block - 1] + dataSizes[block];
                }
            }
            for (int block = 0; block < blockCount; block++) {
                StringBuilder blockBuilder = new StringBuilder(dataSizes[block]);
                for (int index = block; index < dataCapacity; index += blockCount) {
                    blockBuilder.append(encoded.charAt(index));
                }
                String blockData = blockBuilder.toString();
                String ecc = ErrorCorrection.createECCBlock(errorSizes[block], blockData);
                int offset = block;
                int eccIndex = 0;
                while (offset < errorSizes[block] * blockCount) {
                    builder.setCharAt(dataCapacity + offset, ecc.charAt(eccIndex));
                    offset += blockCount;
                    eccIndex++;
                }
            }
        }
        String fullCodewords = builder.toString();
        int matrixWidth;
        int matrixHeight;
        // The loop below treats d as a row-major grid with b columns and a rows, where a negative
        // entry marks a cell not yet filled. The grid covers all data regions without their
        // borders.
        f1_2 placement = new f1_2(fullCodewords, symbolInfo.getHorizontalDataRegions() * (matrixWidth = symbolInfo.matrixWidth),
                symbolInfo.getVerticalDataRegions() * (matrixHeight = symbolInfo.matrixHeight));
        int col = 0;
        int pos = 0;
        // The sweep starts at row 4, column 0 and moves diagonally. pos counts the codewords
        // placed so far.
        int row = 4;
        while (true) {
            int corner1Row = placement.a;
            // The four corner cases fire only at specific start positions and grid sizes. Each one
            // spreads a single codeword's eight bits across opposite edges of the grid, where the
            // normal diagonal shape would not fit.
            if (row == corner1Row && col == 0) {
                corner1Row--;
                placement.a(corner1Row, 0, pos, 1);
                placement.a(placement.a - 1, 1, pos, 2);
                placement.a(placement.a - 1, 2, pos, 3);
                placement.a(0, placement.b - 2, pos, 4);
                placement.a(0, placement.b - 1, pos, 5);
                placement.a(1, placement.b - 1, pos, 6);
                placement.a(2, placement.b - 1, pos, 7);
                placement.a(3, placement.b - 1, pos, 8);
                pos++;
            }
            int corner2Row = placement.a;
            if (row == corner2Row - 2 && col == 0 && placement.b % 4 != 0) {
                corner2Row -= 3;
                placement.a(corner2Row, 0, pos, 1);
                placement.a(placement.a - 2, 0, pos, 2);
                placement.a(placement.a - 1, 0, pos, 3);
                placement.a(0, placement.b - 4, pos, 4);
                placement.a(0, placement.b - 3, pos, 5);
                placement.a(0, placement.b - 2, pos, 6);
                placement.a(0, placement.b - 1, pos, 7);
                placement.a(1, placement.b - 1, pos, 8);
                pos++;
            }
            int corner3Row = placement.a;
            if (row == corner3Row - 2 && col == 0 && placement.b % 8 == 4) {
                corner3Row -= 3;
                placement.a(corner3Row, 0, pos, 1);
                placement.a(placement.a - 2, 0, pos, 2);
                placement.a(placement.a - 1, 0, pos, 3);
                placement.a(0, placement.b - 2, pos, 4);
                placement.a(0, placement.b - 1, pos, 5);
                placement.a(1, placement.b - 1, pos, 6);
                placement.a(2, placement.b - 1, pos, 7);
                placement.a(3, placement.b - 1, pos, 8);
                pos++;
            }
            int corner4Row = placement.a;
            if (row == corner4Row + 4 && col == 2 && placement.b % 8 == 0) {
                corner4Row--;
                placement.a(corner4Row, 0, pos, 1);
                placement.a(placement.a - 1, placement.b - 1, pos, 2);
                placement.a(0, placement.b - 3, pos, 3);
                placement.a(0, placement.b - 2, pos, 4);
                placement.a(0, placement.b - 1, pos, 5);
                placement.a(1, placement.b - 3, pos, 6);
                placement.a(1, placement.b - 2, pos, 7);
                placement.a(1, placement.b - 1, pos, 8);
                pos++;
            }
            // Up-right sweep: moves two rows up and two columns right each step, placing a
            // codeword in every in-bounds cell still unfilled.
            do {
                if (row < placement.a && col >= 0
                        && (((byte[]) placement.d)[placement.b * row + col] >= 0 ? 1 : 0) == 0) {
                    placement.b(row, col, pos);
                    pos++;
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < placement.b);
            // Shifts to the next diagonal, then sweeps down-left the same way.
            row++;
            col += 3;
            int numRows;
            do {
                if (row >= 0) {
                    int numCols = placement.b;
                    if (col < numCols && (((byte[]) placement.d)[numCols * row + col] >= 0 ? 1 : 0) == 0) {
                        placement.b(row, col, pos);
                        pos++;
                    }
                }
                row += 2;
                col -= 2;
                numRows = placement.a;
            } while (row < numRows && col >= 0);
            // The outer loop ends only when both row and column have passed the grid's edges.
            row += 3;
            col++;
            if (row >= numRows) {
                int numCols = placement.b;
                if (col >= numCols) {
                    Object placedBits = placement.d;
                    // If the bottom-right cell was never filled, it and the cell diagonally
                    // up-left of it are set to 1. The other two cells of that 2x2 corner read as
                    // light later, because only entries equal to 1 become dark.
                    if ((((byte[]) placedBits)[(numRows - 1) * numCols + (numCols - 1)] >= 0 ? 1 : 0) == 0) {
                        byte[] bitsArray = (byte[]) placedBits;
                        byte one = (byte) 1;
                        bitsArray[(numRows - 1) * numCols + (numCols - 1)] = one;
                        ((byte[]) placedBits)[(numRows - 2) * numCols + (numCols - 2)] = one;
                    }
                    // Each data region gets a one-module border on every side, so the symbol is
                    // two modules taller per vertical region than its data. The width comes from
                    // getSymbolWidth.
                    int symbolDataWidth = symbolInfo.getHorizontalDataRegions() * matrixWidth;
                    int symbolDataHeight = symbolInfo.getVerticalDataRegions() * matrixHeight;
                    int[] dimensions = new int[2];
                    int symbolWidth = symbolInfo.getSymbolWidth();
                    int symbolHeight = symbolInfo.getVerticalDataRegions() * matrixHeight
                            + (symbolInfo.getVerticalDataRegions() << 1);
                    dimensions[0] = symbolHeight;
                    dimensions[1] = symbolWidth;
                    byte[][] matrix = (byte[][]) Array.newInstance(byte.class, dimensions);
                    int matrixY = 0;
                    for (int y = 0; y < symbolDataHeight; y++) {
                        int rowInRegion = y % matrixHeight;
                        // The top of each region gets an alternating row (dark at even x), and its
                        // bottom a solid dark row. In each data row, a dark module opens every
                        // region and an alternating module, dark on even y, closes it.
                        if (rowInRegion == 0) {
                            int matrixX = 0;
                            for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                                int bit = x % 2 == 0 ? 1 : 0;
                                matrix[matrixY][matrixX] = (byte) bit;
                                matrixX++;
                            }
                            matrixY++;
                        }
                        int matrixX = 0;
                        for (int x = 0; x < symbolDataWidth; x++) {
                            int colInRegion = x % matrixWidth;
                            if (colInRegion == 0) {
                                matrix[matrixY][matrixX] = (byte) 1;
                                matrixX++;
                            }
                            int bit = ((byte[]) placement.d)[placement.b * y + x] == 1 ? 1 : 0;
                            byte[] matrixRow = matrix[matrixY];
                            matrixRow[matrixX] = (byte) bit;
                            matrixX++;
                            if (colInRegion == matrixWidth - 1) {
                                matrixRow[matrixX] = (byte) (y % 2 == 0 ? 1 : 0);
                                matrixX++;
                            }
                        }
                        matrixY++;
                        if (rowInRegion == matrixHeight - 1) {
                            int borderX = 0;
                            for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                                matrix[matrixY][borderX] = (byte) 1;
                                borderX++;
                            }
                            matrixY++;
                        }
                    }
                    // The symbol is scaled by the largest whole multiple that fits a 200 by 200
                    // area and centered there: a 24 by 24 symbol uses multiple 8, covering 192
                    // modules with 4 of padding on each side. A symbol larger than 200 in either
                    // direction gets an output of exactly its own size, with no padding and
                    // multiple 1.
                    int outputWidth = Math.max(200, symbolWidth);
                    int outputHeight = Math.max(200, symbolHeight);
                    int multiple = Math.min(outputWidth / symbolWidth, outputHeight / symbolHeight);
                    int leftPadding = (outputWidth - symbolWidth * multiple) / 2;
                    int topPadding = (outputHeight - symbolHeight * multiple) / 2;
                    BitMatrix output;
                    if (200 >= symbolHeight && 200 >= symbolWidth) {
                        output = new BitMatrix(200, 200);
                    } else {
                        output = new BitMatrix(symbolWidth, symbolHeight);
                        leftPadding = 0;
                        topPadding = 0;
                    }
                    int[] outputBits = output.bits;
                    int outputBitCount = outputBits.length;
                    for (int index = 0; index < outputBitCount; index++) {
                        outputBits[index] = 0;
                    }
                    int inputY = 0;
                    // Each dark module fills a multiple-by-multiple square. topPadding doubles as
                    // the current output row.
                    while (inputY < symbolHeight) {
                        int outputX = leftPadding;
                        int inputX = 0;
                        while (inputX < symbolWidth) {
                            if (matrix[inputY][inputX] == 1) {
                                output.setRegion(outputX, topPadding, multiple, multiple);
                            }
                            inputX++;
                            outputX += multiple;
                        }
                        inputY++;
                        topPadding += multiple;
                    }
                    return output;
                }
            }
        }
    }

    @Override
    public boolean d(Object data, File file, Options options) {
        // Failures come back as false rather than an exception. An IOException is logged only when
        // the ByteBufferEncoder tag is loggable at DEBUG (level 3).
        ByteBuffer buffer = (ByteBuffer) data;
        boolean success;
        try {
            ByteBuffers.toFile(buffer, file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            success = false;
        }
        return success;
    }

    @Override
    public void e(com.bumptech.glide.manager.i_2 listener) {
        // Registration calls onStart at once and keeps no reference, so f has nothing to remove.
        listener.onStart();
    }

    @Override
    public void f(com.bumptech.glide.manager.i_2 listener) {
    }

    @Override
    public Object g(IBinder binder) {
        // A null binder stays null. A binder from the same process returns its local
        // implementation through queryLocalInterface, and any other binder is wrapped in
        // InAppReviewServiceProxy.
        int code = ReviewServiceBase.code;
        InAppReviewService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface(
                    "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            service = localInterface instanceof InAppReviewService ? (InAppReviewService) localInterface
                    : new InAppReviewServiceProxy(binder);
        }
        return service;
    }

    public void E0(boolean enabled) {
        throw null;
    }

    /**
     * Throws any throwable while the compiler treats it as unchecked, since the cast to the type
     * variable is erased at runtime. The RuntimeException return type lets callers write throw
     * sneakyThrow(x), so flow analysis sees the branch end, and the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
