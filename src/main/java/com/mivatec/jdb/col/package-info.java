/**
 * Marks parameters in this package as non-null by default for nullness tools.
 */
@ParametersAreNonnullByDefault
package com.mivatec.jdb.col;

import javax.annotation.ParametersAreNonnullByDefault;
