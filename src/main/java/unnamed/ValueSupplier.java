/*
 * Returns one of nine results chosen by type. Type 0 gives a random int, types 1, 5 and 6 give
 * Unit, and type 2 gives a new QuirkList. Type 3 gives a reflected beginTransaction Method or
 * null, type 4 a list of stream combinations, type 7 Boolean.TRUE, and any other type a new
 * DefaultState. Each call builds a fresh object where one is created, with no state kept between
 * calls.
 */
package unnamed;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.callelix.intertop.ui.product.views.AgreementsDataLayout;

public final class ValueSupplier implements Function0 {
    public final int type;

    public ValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                RandomHolder.DEFAULT.getClass();
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647 (Integer.MAX_VALUE), which never falls below 65536 and never
                // overflows.
                return RandomHolder.source.random().nextInt(2147418112) + 65536;
            case 1: {
                int i = AgreementsDataLayout.DEFAULT_VALUE;
                return Unit.INSTANCE;
            }
            case 2: {
                QuirkHolder holder = BackportedFixQuirk.a;
                return new QuirkList();
            }
            // Finds the return type of the reflected session getter and looks up
            // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on it. It
            // returns null when the getter is missing or when any Throwable is raised, such as
            // NoSuchMethodException.
            case 3:
                Method method = null;
                try {
                    String[] names = TransactionReflection.argumentNames;
                    method = (Method) TransactionReflection.sessionGetter.getValue();
                    Class<?> returnType = null;
                    if (method != null) {
                        returnType = method.getReturnType();
                    }
                    if (returnType != null) {
                        return returnType.getDeclaredMethod("beginTransaction", new Class[]{int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class});
                    }
                    return null;
                } catch (Throwable unused) {
                    return null;
                }
            // Every entry uses the PRIV format with the default use case. The first combination
            // gets a 1080p 16:9 pair through ArgumentChecker.addPair, and
            // CombinationLists.addAndCreate gives the second, which holds 1080p and 1440p. The
            // third holds 1080p and UHD, and the fourth pairs PRIV 1080p with YUV 1080p.
            case 4: {
                ArrayList list = new ArrayList<>();
                StreamCombination first = new StreamCombination();
                UseCaseHint hint = StreamConfig.DEFAULT_USE_CASE;
                StreamConfig.Format format = StreamConfig.Format.PRIV;
                StreamConfig.Size size = StreamConfig.Size.S1080P_16_9;
                UseCaseHint useCase = StreamConfig.DEFAULT_USE_CASE;
                ArgumentChecker.addPair(
                        first,
                        ((StreamConfig.Factory) null).create(format, size, useCase),
                        format,
                        size,
                        useCase
                );
                StreamCombination second = CombinationLists.addAndCreate(list, first);
                second.add(((StreamConfig.Factory) null).create(format, size, useCase));
                second.add(((StreamConfig.Factory) null).create(format, StreamConfig.Size.S1440P_16_9, useCase));
                list.add(second);
                StreamCombination third = new StreamCombination();
                third.add(((StreamConfig.Factory) null).create(format, size, useCase));
                third.add(((StreamConfig.Factory) null).create(format, StreamConfig.Size.UHD, useCase));
                list.add(third);
                StreamCombination fourth = new StreamCombination();
                fourth.add(((StreamConfig.Factory) null).create(format, size, useCase));
                ArgumentChecker.addPair(
                        fourth,
                        ((StreamConfig.Factory) null).create(StreamConfig.Format.YUV, size, useCase),
                        format,
                        size,
                        useCase
                );
                list.add(fourth);
                return list;
            }
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Boolean.TRUE;
            default:
                return new DefaultState();
        }
    }

    public ValueSupplier(Object obj, int i) {
        this.type = i;
    }
}
