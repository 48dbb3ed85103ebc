// Stand-in for the LayaAir game engine's runtime-proxy interface: what the host hands the engine.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
