// Plain stand-in for Forge's ForgeConfigSpec: typed values with defaults, ranges and comments, backed by a night-config TOML file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return config != null;
    }

    /** Backs the values by this config (null unloads them). */
    public void setConfig(CommentedConfig config) {
        // In this stub the config is only stored; Forge's setConfig also corrects a config that is
        // not correct and saves it when it is a file config.
        this.config = config;
    }

    /** Puts each missing or invalid value back to its default, with its comment; true when anything changed. */
    public boolean correct(CommentedConfig target) {
        // This stub returns a boolean where Forge's correct returns the number of corrections, and
        // it leaves keys outside the spec in the target, where Forge removes them.
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            Object raw = target.get(value.path);
            // Any rejected value, an out-of-range number included, goes back to its default here;
            // Forge clamps an out-of-range number of the right type to the nearer bound instead.
            if (!value.accepts(raw)) {
                target.set(value.path, value.defaultValue);
                changed = true;
            }
            if (value.comment != null && !value.comment.equals(target.getComment(value.path))) {
                target.setComment(value.path, value.comment);
                changed = true;
            }
        }
        return changed;
    }

    public List<ConfigValue<?>> getValues() {
        return Collections.unmodifiableList(values);
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        private <V, C extends ConfigValue<V>> C add(C value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            Class<?> type = defaultValue.getClass();
            return add(new ConfigValue<>(path(name), defaultValue, comment, type::isInstance));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, comment));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, comment(min, max),
                    o -> o instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max));
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            return add(new LongValue(path(name), defaultValue, comment(min, max),
                    o -> o instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, comment(min, max),
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        private String comment(Object min, Object max) {
            String range = "Range: " + min + " ~ " + max;
            return comment == null ? range : comment + "\n" + range;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue, comment,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Config builder still pushed into " + currentPath + " at build()");
            }
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        private final Predicate<Object> validator;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        boolean accepts(Object raw) {
            return raw != null && validator.test(raw);
        }

        public List<String> getPath() {
            return Collections.unmodifiableList(path);
        }

        protected Object raw() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            Object raw = spec.config.get(path);
            // Reads are validated again in this stub, so an invalid stored value reads as the
            // default; Forge returns the stored value as it is and caches it.
            return accepts(raw) ? raw : defaultValue;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            return (T) raw();
        }

        public void set(T value) {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            }
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }

        @Override
        public Integer get() {
            return ((Number) raw()).intValue();
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, long defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }

        @Override
        public Long get() {
            return ((Number) raw()).longValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }

        @Override
        public Double get() {
            return ((Number) raw()).doubleValue();
        }
    }
}
