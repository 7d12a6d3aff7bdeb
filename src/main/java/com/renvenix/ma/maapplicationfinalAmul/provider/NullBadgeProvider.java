package com.renvenix.ma.maapplicationfinalAmul.provider;

/**
 * Strategy class for when there is no support for the current launcher.
 */
class NullBadgeProvider extends BadgeProvider {

    /**
     * Passes null to the base class, so no context is kept.
     */
    public NullBadgeProvider() {
        super(null);
    }

    @Override
    public void setBadge(int number) throws UnsupportedOperationException {
        // Always throws, so callers must catch UnsupportedOperationException rather than test for
        // support first.
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeBadge() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

}
