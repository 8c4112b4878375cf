/*
 * Static helpers that join strings with StringBuilder, build Firebase protobuf field descriptors
 * and send messages through LPLog's d method. Several helpers change a StringBuilder supplied by
 * the caller, so that builder keeps the appended text after the call returns.
 */
package app.text;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.evdedex.infra.log.LPLog;

public abstract class LogStringUtils {
    /**
     * Adds offset to the string's hash code and multiplies the sum. For example, hash 10, offset 3
     * and multiplier 31 give 403. Int arithmetic wraps silently on overflow, and a null text
     * throws NullPointerException.
     */
    public static int combineHash(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * Attaches a protobuf tag property to the builder and builds the descriptor, so the field is
     * encoded under that tag number.
     */
    public static FieldDescriptor withProtoTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * Unlike appendAllParts, returns the builder's whole contents, including anything the caller
     * appended before, not just the four new parts.
     */
    public static String appendAndGet(StringBuilder builder,
                                      String first,
                                      String second,
                                      String third,
                                      String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static void appendAllParts(StringBuilder builder,
                                      String first,
                                      String second,
                                      String third,
                                      String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Starts from first instead of an empty builder, so a null first throws NullPointerException,
     * whereas concatToBuilder appends the text "null".
     */
    public static StringBuilder newBuilderFromParts(String first,
                                                    String second,
                                                    String third,
                                                    String fourth,
                                                    String fifth) {
        return new StringBuilder(first)
                .append(second)
                .append(third)
                .append(fourth)
                .append(fifth);
    }

    public static StringBuilder concatToBuilder(String first,
                                                String second,
                                                String third,
                                                String fourth,
                                                String fifth) {
        return new StringBuilder()
                .append(first)
                .append(second)
                .append(third)
                .append(fourth)
                .append(fifth);
    }

    /**
     * Builds prefix followed by value and passes it to log.d under tag; for example, "count=" and
     * 5 give "count=5".
     */
    public static void logWithIntValue(String prefix,
                                       int value,
                                       LPLog log,
                                       String tag) {
        log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logWithStringValue(String prefix,
                                          String value,
                                          LPLog log,
                                          String tag) {
        log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Appends to the caller's builder before logging, so repeated calls on one builder log growing
     * text, such as "a" and then "ab".
     */
    public static void appendIntAndLog(StringBuilder builder,
                                       int value,
                                       LPLog log,
                                       String tag) {
        builder.append(value);
        log.d(tag, builder.toString());
    }

    public static void appendStringAndLog(StringBuilder builder,
                                          String value,
                                          LPLog log,
                                          String tag) {
        builder.append(value);
        log.d(tag, builder.toString());
    }
}
