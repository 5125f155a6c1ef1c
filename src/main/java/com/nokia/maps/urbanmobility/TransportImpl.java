/*
 * Converts client-model transport data into a value covering names, operator, availabilities,
 * colors, rank, description and transport type, with a fixed default for each absent optional
 * string, number and type. The operator is converted to the public Operator type during
 * construction, while the availabilities and the type go through AvailabilityConverter and
 * TransportTypeConverter. The whole value is turned into the public Transport type through a
 * factory installed with setNativeFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.FeatureAvailability;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.Transport;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.transit.api.client.model.TransportData;
import com.nokia.maps.ClassRegistry;
import com.nokia.maps.ObjectCreator;

public class TransportImpl {
    private String name;
    private String label;
    private Operator operator;
    private FeatureAvailability primaryAvailability;
    private FeatureAvailability secondaryAvailability;
    private int primaryColor;
    private int secondaryColor;
    private int rank;
    private String description;
    private TransportType type;

    private static ObjectCreator<Transport, TransportImpl> nativeFactory;

    public TransportImpl(TransportData internalType) {
        name = internalType.name.orElse("");
        label = internalType.label.orElse("");

        // Unlike the strings and numbers, the operator stays null when absent, so equals and
        // hashCode check it for null separately.
        if (internalType.operator.isPresent()) {
            // Wraps the client operator in OperatorImpl and converts it to the public type in one
            // step; only that public object is kept.
            operator = OperatorImpl.toOperator(new OperatorImpl(internalType.operator.get()));
        }

        primaryAvailability = AvailabilityConverter.toFeatureAvailability(internalType.primaryAvailability);
        secondaryAvailability =  AvailabilityConverter.toFeatureAvailability(internalType.secondaryAvailability);

        // Absent colors default to the fixed value -16777216 and an absent rank to 0, so these
        // getters always return a number.
        primaryColor = internalType.primaryColor.orElse(-16777216);
        secondaryColor = internalType.secondaryColor.orElse(-16777216);
        rank = internalType.rank.orElse(0);
        description = internalType.description.orElse("");
        // An absent type becomes UNKNOWN; a present one goes through the converter, whose default
        // case also yields UNKNOWN for unmapped modes.
        type =  internalType.type.isPresent() ? TransportTypeConverter.toTransportType(internalType.type.get())
                : TransportType.UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public com.here.android.mpa.urbanmobility.TransportType getTransportType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getRank() {
        return rank;
    }

    public Operator getOperator() {
        return operator;
    }

    public FeatureAvailability getSecondaryAvailability() {
        return secondaryAvailability;
    }

    public FeatureAvailability getPrimaryAvailability() {
        return primaryAvailability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransportImpl that = (TransportImpl) o;

        // The availabilities are compared with equals without a null check, so this relies on the
        // converter returning non-null values; type is compared by identity, which suffices for
        // enum constants.
        return name.equals(that.name)
                && label.equals(that.label)
                && primaryAvailability.equals(that.primaryAvailability)
                && secondaryAvailability.equals(that.secondaryAvailability)
                && (operator != null ? operator.equals(that.operator) : that.operator == null)
                && primaryColor == that.primaryColor
                && secondaryColor == that.secondaryColor
                && rank == that.rank
                && description.equals(that.description)
                && type == that.type;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiply-by-31 scheme in a fixed order; a null operator
        // contributes 0 at its step.
        int result = name.hashCode();
        result = 31 * result + label.hashCode();
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        result = 31 * result + primaryAvailability.hashCode();
        result = 31 * result + secondaryAvailability.hashCode();
        result = 31 * result + primaryColor;
        result = 31 * result + secondaryColor;
        result = 31 * result + rank;
        result = 31 * result + description.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    public static void setNativeFactory(ObjectCreator<Transport, TransportImpl> nativeFactory) {
        TransportImpl.nativeFactory = nativeFactory;
    }

    static Transport toTransport(TransportImpl impl) {
        // Null gives null; otherwise nativeFactory must be set beforehand.
        return impl != null ? nativeFactory.create(impl) : null;
    }

    static {
        ClassRegistry.register(Transport.class);
    }
}
