package com.crystal.mechanicalinventions;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the app-data server's stand-in, python3 -m http.server over stubs/app-data, on a free port
 * of 127.0.0.1 until the JVM ends, and gives the address of its app list.
 */
class AppDataServer {
	static String start() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		final Process server = new ProcessBuilder("python3", "-m", "http.server", "" + port, "--bind", "127.0.0.1",
				"--directory", "stubs/app-data").redirectErrorStream(true)
				.redirectOutput(new File("target/app-data-server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 100; i++) {
			try (Socket up = new Socket("127.0.0.1", port)) {
				break;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		return "http://127.0.0.1:" + port + "/Youtube_app/new_application_josn.php";
	}
}
