// Stand-in rad daemon (stubs/): not the real daemon, which can't run here.
package radstub;

/**
 * Serves every module of the stand-in in a Rad's namespace.
 */
class Providers {

	static void install(Rad rad) throws Exception {
		Core.install(rad);
		Zones.install(rad);
		Zfs.install(rad);
		Kstats.install(rad);
		Links.install(rad);
		Evs.install(rad);
		Users.install(rad);
		Panels.install(rad);
	}
}
