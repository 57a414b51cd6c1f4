// Stand-in for FML's mod loading: finds the mods on the classpath, builds them and fires their lifecycle events, as the client does on start.
package net.neoforged.fml;

import com.simibubi.create.*;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsInputHandler;

import java.io.*;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
	private static boolean started;

	public static synchronized void start() {
		if (started) return;
		started = true;
		Bootstrap.bootStrap();
		AllBlocks.ITEM_VAULT.get();
		AllItems.WRENCH.get();
		NeoForge.EVENT_BUS.addListener(ValueSettingsInputHandler::onBlockActivated);
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		try {
			ClassLoader loader = ModLoader.class.getClassLoader();
			for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
				ModContainer container = new ModContainer(modId(toml));
				ModList.get().mods.add(container);
				List<Class<?>> entryClasses = new ArrayList<>();
				for (String path : ResourceManager.files(new URL(toml, ".."), "").keySet()) {
					if (!path.endsWith(".class") || path.contains("-")) continue;
					Class<?> type = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, loader);
					Mod mod = type.getAnnotation(Mod.class);
					if (mod != null && mod.value().equals(container.getModId()) && Arrays.asList(mod.dist()).contains(Dist.CLIENT))
						entryClasses.add(type);
					EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
					if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
						(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
				}
				// The common entry class is built before the client-only one.
				entryClasses.sort(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length));
				for (Class<?> type : entryClasses) construct(type, modBus, container);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
		// Only these four registries get a RegisterEvent, in this fixed order, while FML posts one
		// for every registry.
		for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB))
			modBus.post(new RegisterEvent(registry));
		// Configs are loaded from an empty map, not read from config files as in FML.
		ModList.get().mods.forEach(m -> m.getConfigs().values().forEach(spec -> spec.load(Map.of())));
		modBus.post(new RegisterPayloadHandlersEvent());
		RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
		capabilities.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityType.CHEST, (chest, side) -> chest.items);
		capabilities.registerBlockEntity(Capabilities.ItemHandler.BLOCK, AllBlockEntityTypes.ITEM_VAULT, (vault, side) -> vault.inventory);
		capabilities.registerBlockEntity(Capabilities.FluidHandler.BLOCK, AllBlockEntityTypes.FLUID_TANK, (tank, side) -> tank.tank);
		modBus.post(capabilities);
		modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new RegisterClientExtensionsEvent());
		reloadData();
	}

	public static void reloadData() {
		ResourceManager data = new ResourceManager("data");
		for (Registry<?> registry : BuiltInRegistries.ALL.values())
			registry.loadTags(data.list("tags/" + registry.key().location().getPath(), ".json"));
		NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners().forEach(l -> l.reload(data));
	}

	private static String modId(URL toml) throws IOException {
		try (InputStream in = toml.openStream()) {
			Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!m.find()) throw new IllegalStateException("No modId in " + toml);
			return m.group(1);
		}
	}

	private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
		// Takes the first public constructor without FML's check that there is exactly one.
		Constructor<?> constructor = type.getConstructors()[0];
		Object[] args = new Object[constructor.getParameterCount()];
		for (int i = 0; i < args.length; i++) {
			Class<?> param = constructor.getParameterTypes()[i];
			if (param == IEventBus.class) args[i] = modBus;
			else if (param == ModContainer.class) args[i] = container;
			else if (param == Dist.class) args[i] = Dist.CLIENT;
			else throw new IllegalStateException("Unsupported constructor argument " + param + " of " + type);
		}
		constructor.newInstance(args);
	}
}
