// Stand-in for BidMachine's Waterfall protobuf messages (GAM dynamic waterfall configuration and results).
package io.bidmachine.protobuf;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.UInt32Value;
import com.explorestack.protobuf.UInt64Value;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Waterfall {
    Result request;
    Context response;

    private Waterfall() {
    }

    public Context getResponse() {
        return response;
    }

    /**
     * The stand-in has no protobuf wire format: only the empty message (zero bytes) is read, as a
     * message with no fields set; any other input is rejected.
     */
    public static Waterfall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        if (data.length != 0) {
            throw new InvalidProtocolBufferException("The stand-in cannot parse a Waterfall message of " + data.length + " bytes");
        }
        return new Waterfall();
    }

    /** Without a wire format every message encodes as the empty message. */
    public byte[] toByteArray() {
        return new byte[0];
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Waterfall message = new Waterfall();

        public Builder setRequest(Result request) {
            message.request = request;
            return this;
        }

        /**
         * Each call returns the same mutable message, so setters called afterwards still change
         * it; a generated protobuf builder returns a separate built message instead.
         */
        public Waterfall build() {
            return message;
        }
    }

    public static final class Context {
        public AdExtension.EventConfiguration eventConfig;
        /**
         * This list is public and can be changed, unlike the read-only lists that a parsed
         * protobuf message returns.
         */
        public final List<Configuration> configurations = new ArrayList<>();

        /**
         * An unset message field gives null here, where a generated protobuf getter returns the
         * default instance; the other message-typed getters in this file behave the same way.
         */
        public AdExtension.EventConfiguration getEventConfig() {
            return eventConfig;
        }

        public List<Configuration> getConfigurationsList() {
            return configurations;
        }
    }

    public static final class Configuration {
        public String id = "";
        public String format = "";
        public final List<AdUnit> adUnits = new ArrayList<>();
        public StringValue refreshUrl;
        public UInt32Value cacheSize;
        public UInt32Value retryBase;
        public UInt32Value maxRetryDegree;
        public UInt64Value refreshTimeout;
        public StringValue serverParams;

        public String getId() {
            return id;
        }

        public String getFormat() {
            return format;
        }

        public List<AdUnit> getAdUnitsList() {
            return adUnits;
        }

        public boolean hasRefreshUrl() {
            return refreshUrl != null;
        }

        public StringValue getRefreshUrl() {
            return refreshUrl;
        }

        public boolean hasCacheSize() {
            return cacheSize != null;
        }

        public UInt32Value getCacheSize() {
            return cacheSize;
        }

        public boolean hasRetryBase() {
            return retryBase != null;
        }

        public UInt32Value getRetryBase() {
            return retryBase;
        }

        public boolean hasMaxRetryDegree() {
            return maxRetryDegree != null;
        }

        public UInt32Value getMaxRetryDegree() {
            return maxRetryDegree;
        }

        public boolean hasRefreshTimeout() {
            return refreshTimeout != null;
        }

        public UInt64Value getRefreshTimeout() {
            return refreshTimeout;
        }

        public boolean hasServerParams() {
            return serverParams != null;
        }

        public StringValue getServerParams() {
            return serverParams;
        }

        public static final class AdUnit {
            public String adUnitId = "";
            public String requestAgent = "";
            public Map<String, String> customTargeting = Collections.emptyMap();
            public double price;
            public StringValue serverParams;
            public UInt32Value sleepTimeBefore;
            public UInt32Value sleepTimeAfter;

            public String getAdUnitId() {
                return adUnitId;
            }

            public String getRequestAgent() {
                return requestAgent;
            }

            public Map<String, String> getCustomTargetingMap() {
                return customTargeting;
            }

            public double getPrice() {
                return price;
            }

            public StringValue getServerParams() {
                return serverParams;
            }

            public boolean hasSleepTimeBefore() {
                return sleepTimeBefore != null;
            }

            public UInt32Value getSleepTimeBefore() {
                return sleepTimeBefore;
            }

            public boolean hasSleepTimeAfter() {
                return sleepTimeAfter != null;
            }

            public UInt32Value getSleepTimeAfter() {
                return sleepTimeAfter;
            }
        }
    }

    public static final class Result {
        StringValue format;
        String waterfallId;
        final List<AdUnit> adUnitResults = new ArrayList<>();
        final List<CachedAdUnit> cachedAdUnits = new ArrayList<>();
        Struct ext;
        StringValue serverParams;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final Result result = new Result();

            /**
             * A null argument is stored here and in the other object-typed setters of this file,
             * where generated protobuf setters throw NullPointerException.
             */
            public Builder setFormat(StringValue format) {
                result.format = format;
                return this;
            }

            public Builder setWaterfallId(String waterfallId) {
                result.waterfallId = waterfallId;
                return this;
            }

            /**
             * Null elements are added as they are, where protobuf's addAll throws
             * NullPointerException on one.
             */
            public Builder addAllAdUnitResults(Iterable<? extends AdUnit> values) {
                for (AdUnit value : values) {
                    result.adUnitResults.add(value);
                }
                return this;
            }

            public Builder addAllCachedAdUnits(Iterable<? extends CachedAdUnit> values) {
                for (CachedAdUnit value : values) {
                    result.cachedAdUnits.add(value);
                }
                return this;
            }

            public Builder setExt(Struct ext) {
                result.ext = ext;
                return this;
            }

            public Builder setServerParams(StringValue serverParams) {
                result.serverParams = serverParams;
                return this;
            }

            public Result build() {
                return result;
            }
        }

        public static final class EstimatedPrice {
            DoubleValue value;
            StringValue currency;
            UInt32Value precision;

            public DoubleValue getValue() {
                return value;
            }

            public StringValue getCurrency() {
                return currency;
            }

            public UInt32Value getPrecision() {
                return precision;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private final EstimatedPrice price = new EstimatedPrice();

                public Builder setValue(DoubleValue value) {
                    price.value = value;
                    return this;
                }

                public Builder setCurrency(StringValue currency) {
                    price.currency = currency;
                    return this;
                }

                public Builder setPrecision(UInt32Value precision) {
                    price.precision = precision;
                    return this;
                }

                public EstimatedPrice build() {
                    return price;
                }
            }
        }

        public static final class AdUnit {
            Status status;
            double price;
            String adUnitId;
            StringValue serverParams;
            EstimatedPrice estimatedPrice;
            StringValue adResponse;
            Error error;

            public static Builder newBuilder() {
                return new Builder();
            }

            public enum Status {
                STATUS_SUCCESS,
                STATUS_ERROR,
                STATUS_SKIPPED
            }

            public static final class Error {
                int code;
                String description;

                public static Builder newBuilder() {
                    return new Builder();
                }

                public static final class Builder {
                    private final Error error = new Error();

                    public Builder setCode(int code) {
                        error.code = code;
                        return this;
                    }

                    public Builder setDescription(String description) {
                        error.description = description;
                        return this;
                    }
                }
            }

            public static final class Builder {
                private final AdUnit unit = new AdUnit();

                public Builder setStatus(Status status) {
                    unit.status = status;
                    return this;
                }

                public Builder setPrice(double price) {
                    unit.price = price;
                    return this;
                }

                public Builder setAdUnitId(String adUnitId) {
                    unit.adUnitId = adUnitId;
                    return this;
                }

                public Builder setServerParams(StringValue serverParams) {
                    unit.serverParams = serverParams;
                    return this;
                }

                public Builder setEstimatedPrice(EstimatedPrice estimatedPrice) {
                    unit.estimatedPrice = estimatedPrice;
                    return this;
                }

                public Builder setAdResponse(StringValue adResponse) {
                    unit.adResponse = adResponse;
                    return this;
                }

                /**
                 * The unit keeps the builder's own Error object, so later changes made through
                 * that builder still show; generated protobuf builds a separate message here.
                 */
                public Builder setError(Error.Builder error) {
                    unit.error = error.error;
                    return this;
                }

                public AdUnit build() {
                    return unit;
                }
            }
        }

        public static final class CachedAdUnit {
            double price;
            boolean frozen;
            String adUnitId;
            StringValue serverParams;
            EstimatedPrice estimatedPrice;
            StringValue adResponse;

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private final CachedAdUnit unit = new CachedAdUnit();

                public Builder setPrice(double price) {
                    unit.price = price;
                    return this;
                }

                public Builder setFrozen(boolean frozen) {
                    unit.frozen = frozen;
                    return this;
                }

                public Builder setAdUnitId(String adUnitId) {
                    unit.adUnitId = adUnitId;
                    return this;
                }

                public Builder setServerParams(StringValue serverParams) {
                    unit.serverParams = serverParams;
                    return this;
                }

                public Builder setEstimatedPrice(EstimatedPrice estimatedPrice) {
                    unit.estimatedPrice = estimatedPrice;
                    return this;
                }

                public Builder setAdResponse(StringValue adResponse) {
                    unit.adResponse = adResponse;
                    return this;
                }

                public CachedAdUnit build() {
                    return unit;
                }
            }
        }
    }
}
