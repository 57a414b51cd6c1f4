// Stand-in for Minecraft's resource manager: the assets/ or data/ files of every classpath root.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	private final String type;
	private Map<String, URL> files;

	public ResourceManager(String type) { this.type = type; }

	/**
	 * Unlike the game's listResources, the ids here drop the folder and suffix, the values are
	 * file contents, and invalid ids are skipped silently.
	 */
	public Map<ResourceLocation, String> list(String folder, String suffix) {
		Map<ResourceLocation, String> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
		if (files == null) files = files(type);
		files.forEach((path, url) -> {
			String[] parts = path.split("/", 3);
			String prefix = folder + "/";
			if (parts.length < 3 || !parts[2].startsWith(prefix) || !path.endsWith(suffix)) return;
			String name = parts[2].substring(prefix.length(), parts[2].length() - suffix.length());
			ResourceLocation id = ResourceLocation.tryParse(parts[1] + ":" + name);
			if (id != null) out.put(id, read(url));
		});
		return out;
	}

	private static String read(URL url) {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Map<String, URL> files(String top) {
		Map<String, URL> out = new TreeMap<>();
		try {
			for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(top))) out.putAll(files(url, top));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out;
	}

	public static Map<String, URL> files(URL url, String top) {
		Map<String, URL> out = new TreeMap<>();
		try {
			if (url.getProtocol().equals("jar")) {
				JarURLConnection connection = (JarURLConnection) url.openConnection();
				URL jar = connection.getJarFileURL();
				try (JarFile file = new JarFile(new File(jar.toURI()))) {
					for (JarEntry entry : Collections.list(file.entries()))
						if (!entry.isDirectory() && entry.getName().startsWith(top))
							out.put(entry.getName(), new URL("jar:" + jar + "!/" + entry.getName()));
				}
			} else {
				Path base = Path.of(url.toURI());
				Path root = top.isEmpty() ? base : base.getRoot().resolve(base.subpath(0, base.getNameCount() - top.split("/").length));
				try (Stream<Path> walk = Files.walk(base)) {
					for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
						out.put(root.relativize(p).toString().replace(File.separatorChar, '/'), p.toUri().toURL());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}
}
