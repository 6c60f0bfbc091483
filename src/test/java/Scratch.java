import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The tests run in a scratch working folder (see pom.xml), where the program reads its template
 * and writes its output. This empties it and copies in the shipped template and example.
 */
class Scratch {

    static final Path HERE = Paths.get("").toAbsolutePath();
    static final Path ROOT = Paths.get(System.getProperty("basedir", "../.."));

    static void prepare() throws IOException {
	try (Stream<Path> files = Files.list(HERE)) {
	    for (Path p : (Iterable<Path>) files::iterator) Files.delete(p);
	}
	copy("CodeTemplate.tpl");
	copy("PrjTest.rcp");
    }

    static void copy(String name) throws IOException {
	Files.copy(ROOT.resolve(name), HERE.resolve(name), StandardCopyOption.REPLACE_EXISTING);
    }

    static String read(String name) throws IOException {
	return Files.readString(HERE.resolve(name));
    }

    static Path write(String name, String text) throws IOException {
	return Files.writeString(HERE.resolve(name), text);
    }

    static boolean exists(String name) {
	return Files.exists(HERE.resolve(name));
    }
}
