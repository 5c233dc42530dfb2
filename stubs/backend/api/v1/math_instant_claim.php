<?php
// Stands in for the app's server: claims one right answer's points.
require __DIR__ . '/../../lib.php';

claim('Instant', $state['math']['cpc']);
