// Stand-in for Fabric Loader's global property service for Mixin: a plain map of keys to values.
package net.fabricmc.loader.impl;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Keeps Mixin's global properties in one map; keys resolved from the same name are equal records,
 * so they reach the same value.
 */
public final class GlobalPropertiesStandIn implements IGlobalPropertyService {
	private final Map<IPropertyKey, Object> values = new HashMap<>();

	private record Key(String name) implements IPropertyKey {
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key) {
		return (T) this.values.get(key);
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		this.values.put(key, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) this.values.getOrDefault(key, defaultValue);
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = this.values.get(key);
		return value == null ? defaultValue : value.toString();
	}
}
