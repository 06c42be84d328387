/*
 * Static entry points for sequence operations, each forwarding its arguments unchanged to another
 * class. SequenceBuilderKt handles sequence(block). SequencesKt__SequencesKt handles asSequence,
 * constrainOnce, emptySequence, ifEmpty, iterate and fromProvider. SequencesKt___SequencesKt
 * handles all the rest. No method adds a check or state of its own, so results for null or empty
 * input are whatever the target method gives.
 */
package sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SequencesKt extends SequencesKt___SequencesKt {

    /**
     * Forwards the single-element form of plus; plusAll at the end takes an Iterable instead.
     */
    public static Sequence plus(Sequence $this$plus, Object element) {
        return SequencesKt___SequencesKt.plus($this$plus, element);
    }

    public static Sequence filter(Sequence $this$filter, Function1 predicate) {
        return SequencesKt___SequencesKt.filter($this$filter, predicate);
    }

    public static List toList(Sequence $this$toList) {
        return SequencesKt___SequencesKt.toList($this$toList);
    }

    public static List toMutableList(Sequence $this$toMutableList) {
        return SequencesKt___SequencesKt.toMutableList($this$toMutableList);
    }

    /**
     * The only method routed to SequenceBuilderKt; the two-argument block is passed on as is.
     */
    public static Sequence sequence(Function2 block) {
        return SequenceBuilderKt.sequence(block);
    }

    public static Sequence asSequence(Iterator $this$asSequence) {
        return SequencesKt__SequencesKt.asSequence($this$asSequence);
    }

    public static Sequence constrainOnce(Sequence $this$constrainOnce) {
        return SequencesKt__SequencesKt.constrainOnce($this$constrainOnce);
    }

    public static Sequence emptySequence() {
        return SequencesKt__SequencesKt.emptySequence();
    }

    public static Sequence ifEmpty(Sequence $this$ifEmpty) {
        return SequencesKt__SequencesKt.ifEmpty($this$ifEmpty);
    }

    /**
     * seedFunction is declared as Object, not as a function type, and is passed on unchanged
     * together with nextFunction.
     */
    public static Sequence iterate(Object seedFunction, Function1 nextFunction) {
        return SequencesKt__SequencesKt.iterate(seedFunction, nextFunction);
    }

    /**
     * The provider, of type l5.a_2, is handed over without being inspected.
     */
    public static Sequence fromProvider(l5.a_2 provider) {
        return SequencesKt__SequencesKt.fromProvider(provider);
    }

    public static Iterable toIterable(Sequence $this$toIterable) {
        return SequencesKt___SequencesKt.toIterable($this$toIterable);
    }

    public static int count(Sequence $this$count) {
        return SequencesKt___SequencesKt.count($this$count);
    }

    /**
     * n gets no range check here, so a negative count is handled, or rejected, only by the target.
     */
    public static Sequence drop(Sequence $this$drop, int n) {
        return SequencesKt___SequencesKt.drop($this$drop, n);
    }

    public static Sequence mapNotNull(Sequence $this$mapNotNull, Function1 transform) {
        return SequencesKt___SequencesKt.mapNotNull($this$mapNotNull, transform);
    }

    public static Sequence scan(Sequence $this$scan, Function2 operation) {
        return SequencesKt___SequencesKt.scan($this$scan, operation);
    }

    public static Sequence takeWhile(Sequence $this$takeWhile, Function1 predicate) {
        return SequencesKt___SequencesKt.takeWhile($this$takeWhile, predicate);
    }

    public static Sequence filterNotNull(Sequence $this$filterNotNull) {
        return SequencesKt___SequencesKt.filterNotNull($this$filterNotNull);
    }

    /**
     * Returns Object because the sequence is raw; callers cast the element themselves.
     */
    public static Object last(Sequence $this$last) {
        return SequencesKt___SequencesKt.last($this$last);
    }

    public static Sequence map(Sequence $this$map, Function1 transform) {
        return SequencesKt___SequencesKt.map($this$map, transform);
    }

    /**
     * Calls joinToString on the target rather than a $default method, passing mask and handler
     * after the six explicit arguments.
     */
    public static String joinToString$default(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object handler) {
        return SequencesKt___SequencesKt.joinToString($this$joinToString, separator, prefix, postfix, limit, truncated, transform, mask, handler);
    }

    public static Object firstOrNull(Sequence $this$firstOrNull) {
        return SequencesKt___SequencesKt.firstOrNull($this$firstOrNull);
    }

    public static Sequence flatMap(Sequence $this$flatMap, Function1 transform) {
        return SequencesKt___SequencesKt.flatMap($this$flatMap, transform);
    }

    public static Sequence onEach(Sequence $this$onEach, Function1 action) {
        return SequencesKt___SequencesKt.onEach($this$onEach, action);
    }

    public static Sequence plusAll(Sequence $this$plusAll, Iterable elements) {
        return SequencesKt___SequencesKt.plusAll($this$plusAll, elements);
    }
}
