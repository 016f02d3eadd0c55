package com.misator.pakistani;

import org.junit.After;
import org.junit.Before;

import recipeserver.RecipeServer;

/** Tests whose app talks to the recipe server stand-in, up for each test. */
abstract class WithServer {

	/**
	 * Each test gets a new server on a new port, and start() repoints the proxy properties at it.
	 */
	@Before
	public void startServer() throws Exception {
		RecipeServer.start();
	}

	@After
	public void stopServer() {
		RecipeServer.stop();
	}
}
